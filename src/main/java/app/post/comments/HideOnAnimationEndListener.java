/*
 * Animator listener that hides the screen's like-and-comment container with GONE, so it takes no
 * layout space, once an animation ends. The start, repeat and cancel callbacks do nothing, and the
 * container is read from postView at end time.
 */
package app.post.comments;

import android.animation.Animator;
import android.view.View;

import com.evdera.games.xuserprofile.ViewPost.ViewPost;

public final class HideOnAnimationEndListener implements Animator.AnimatorListener {

    public final ViewPost postView;

    public HideOnAnimationEndListener(ViewPost postActivity) {
        postView = postActivity;
    }

    @Override
    public void onAnimationCancel(Animator it) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so a cancelled
        // animation still hides it.
        postView.getLikeCommentContainer().setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animator it) {
    }

    @Override
    public void onAnimationStart(Animator it) {
    }
}
