/*
 * A click handler for a comment author's profile. It opens the profile for comment.commentId
 * through ViewPost.openProfile, and does nothing when that id equals the stored user id.
 */
package app.post.comments;

import android.view.View;

import app.chat.model.CommentModel;

import com.evdera.games.xuserprofile.ViewPost.ViewPost;

import kotlin.jvm.internal.Intrinsics;

public final class PostVisitClickListener implements View.OnClickListener {

    public final ViewPost viewPost;
    public final CommentModel comment;

    @Override
    public final void onClick(View view) {
        if (!Intrinsics.areEqual(comment.commentId, viewPost.getSharedPrefHelper().getUserId())) {
            ViewPost.openProfile(viewPost, comment.commentId);
        }
    }

    public PostVisitClickListener(ViewPost viewPost, CommentModel comment) {
        super();
        this.viewPost = viewPost;
        this.comment = comment;
    }
}
