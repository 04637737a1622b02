/*
 * Animator listener that makes a MyProfileFragment's new-post button visible as its animation
 * starts; end, cancel and repeat events are ignored.
 */
package app.myprofile;

import android.animation.Animator;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

public final class NewPostButtonShowListener implements Animator.AnimatorListener {
    public final MyProfileFragment fragment;

    public NewPostButtonShowListener(MyProfileFragment myProfileFragment) {
        this.fragment = myProfileFragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        FrameLayout frameLayout = this.fragment.newPostButton;
        if (frameLayout != null) {
            // It is set at the start rather than the end because a GONE view is not drawn, so the
            // animation would not be seen.
            frameLayout.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("newPostButton");
            throw null;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
