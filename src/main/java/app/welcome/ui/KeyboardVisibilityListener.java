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

/**
 * Hides the animation, the next button and the shared info text while the soft keyboard covers the
 * window, and shows them again once it closes. It runs on every global layout pass of the decor
 * view.
 */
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
        // Example: a density of 2.75 gives a 352 px threshold. A decor bottom of 2400 with a
        // visible frame bottom of 1700 is 700 px covered, so the keyboard counts as shown.
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        Resources resources = rootView.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "rootView.resources");
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Intrinsics.checkNotNullExpressionValue(displayMetrics, "rootView.resources.displayMetrics");
        // The keyboard counts as shown when more than 128dp of the window are covered
        if (((float) (rootView.getBottom() - r.bottom)) > displayMetrics.density * ((float) 128)) {
            keyboardVisible = true;
        } else {
            keyboardVisible = false;
        }
        if (keyboardVisible) {
            ImageView imageView = this.fragment.animView;
            if (imageView == null) {
                // A missing view never falls through: throw null raises a NullPointerException if
                // e_2.i has not already thrown.
                Intrinsics.throwUninitializedPropertyAccessException("animView");
                throw null;
            }
            imageView.setVisibility(8);
            FrameLayout frameLayout = this.fragment.nextButton;
            if (frameLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("nextButton");
                throw null;
            }
            frameLayout.setVisibility(8);
            // infoText is a static on UsernameAndWelcomePage and must already be set, or this pass
            // ends in an exception like the two fields above.
            TextView infoText = UsernameAndWelcomePage.infoText;
            if (infoText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("infoText");
                throw null;
            }
            infoText.setVisibility(8);
        } else {
            ImageView imageView2 = this.fragment.animView;
            if (imageView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("animView");
                throw null;
            }
            imageView2.setVisibility(0);
            FrameLayout frameLayout2 = this.fragment.nextButton;
            if (frameLayout2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("nextButton");
                throw null;
            }
            frameLayout2.setVisibility(0);
            TextView infoText2 = UsernameAndWelcomePage.infoText;
            if (infoText2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("infoText");
                throw null;
            }
            infoText2.setVisibility(0);
        }
    }
}
