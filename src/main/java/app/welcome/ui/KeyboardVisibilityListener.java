/*
 * Hides the username page's animation, next button and info text while the soft keyboard is open,
 * and shows them again once it closes. It runs on every global layout pass of the activity's decor
 * view. Each pass compares the decor view's bottom with the visible window frame and treats a gap
 * above a density-scaled threshold as the keyboard. UsernameFragment registers and removes this
 * listener. The three views must be bound before the first layout pass.
 */
package app.welcome.ui;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdera.games.xusernameandwelcome.UsernameAndWelcomePage;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final UsernameFragment fragment;

    public KeyboardVisibilityListener(UsernameFragment usernameFragment) {
        this.fragment = usernameFragment;
    }

    @Override
    public final void onGlobalLayout() {
        boolean keyboardVisible;
        View rootView = this.fragment.requireActivity().getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(rootView, "requireActivity().window.decorView");
        Rect r = new Rect();
        // getWindowVisibleDisplayFrame fills r with the part of the window not covered by system
        // UI such as the keyboard.
        rootView.getWindowVisibleDisplayFrame(r);
        Resources resources = rootView.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "rootView.resources");
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Intrinsics.checkNotNullExpressionValue(displayMetrics, "rootView.resources.displayMetrics");
        // The keyboard counts as shown when more than 128dp of the window are covered
        if (rootView.getBottom() - r.bottom > displayMetrics.density * 128) {
            // Example: at density 2.75 the threshold is 352 px. A decor bottom of 2400 with
            // r.bottom at 1500 leaves 900 px, so the keyboard counts as visible.
            keyboardVisible = true;
        } else {
            // Any smaller gap, including zero, counts as the keyboard being hidden.
            keyboardVisible = false;
        }
        if (keyboardVisible) {
            ImageView animView = this.fragment.animView;
            if (animView == null) {
                // A missing view never falls through: throw null raises a NullPointerException if
                // the call above has not already thrown.
                Intrinsics.throwUninitializedPropertyAccessException("animView");
                throw null;
            }
            // GONE rather than INVISIBLE, so these views give up their space while the keyboard is
            // open.
            animView.setVisibility(View.GONE);
            FrameLayout nextButton = this.fragment.nextButton;
            if (nextButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("nextButton");
                throw null;
            }
            nextButton.setVisibility(View.GONE);
            // infoText is a static field of UsernameAndWelcomePage, not of this fragment, so that
            // page must set it before the first layout pass.
            TextView infoText = UsernameAndWelcomePage.infoText;
            if (infoText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("infoText");
                throw null;
            }
            infoText.setVisibility(View.GONE);
        } else {
            ImageView animView = this.fragment.animView;
            if (animView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("animView");
                throw null;
            }
            // Each branch sets all three views, so the state after a pass depends only on the
            // current measurement, not on the previous one.
            animView.setVisibility(View.VISIBLE);
            FrameLayout nextButton = this.fragment.nextButton;
            if (nextButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("nextButton");
                throw null;
            }
            nextButton.setVisibility(View.VISIBLE);
            TextView infoText = UsernameAndWelcomePage.infoText;
            if (infoText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("infoText");
                throw null;
            }
            infoText.setVisibility(View.VISIBLE);
        }
    }
}
