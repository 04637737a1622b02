/*
 * Mutable holder for a post's likes and comments, both starting empty.
 */
package app.chat.model;

import java.util.ArrayList;

public final class PostInteractions {
    public ArrayList<LikeModel> likes = new ArrayList();
    public ArrayList<CommentModel> comments = new ArrayList<>();
}
