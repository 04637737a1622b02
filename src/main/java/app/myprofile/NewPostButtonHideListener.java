/*
 * Animator listener that hides a MyProfileFragment's new-post button when the animation ends;
 * start, cancel and repeat events are ignored.
 */
package app.myprofile;

import android.animation.Animator;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

public final class NewPostButtonHideListener implements Animator.AnimatorListener {
    public final MyProfileFragment fragment;

    public NewPostButtonHideListener(MyProfileFragment myProfileFragment) {
        this.fragment = myProfileFragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        FrameLayout frameLayout = this.fragment.newPostButton;
        if (frameLayout != null) {
            // The button stops taking space as well as drawing.
            frameLayout.setVisibility(View.GONE);
        } else {
            // If the fragment's newPostButton was never set, the Kotlin uninitialized-property
            // exception is thrown instead of a plain NullPointerException.
            Intrinsics.throwUninitializedPropertyAccessException("newPostButton");
            throw null;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
