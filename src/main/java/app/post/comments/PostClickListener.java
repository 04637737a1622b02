/*
 * Opens the profile of the liker at one list position when clicked. The position is fixed at
 * construction, so at click time the list must still hold a LikeModel at that index.
 */
package app.post.comments;

import android.view.View;

import app.chat.model.LikeModel;
import com.evdera.games.xuserprofile.ViewPost.ViewPost;

import java.util.List;

public final class PostClickListener implements View.OnClickListener {

    public final ViewPost postView;
    public final List items;
    public final int position;

    public PostClickListener(ViewPost postActivity, List items, int position) {
        postView = postActivity;
        this.items = items;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ViewPost.openProfile(postView, ((LikeModel) items.get(position)).likerId);
    }
}
