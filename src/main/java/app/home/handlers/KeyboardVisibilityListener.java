package app.home.handlers;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.LinearLayout;

import com.evdera.games.xhome.Home;

/*
Hides the tab container while the software keyboard is shown.
If the visible display frame ends more than 128dp above the bottom of the decor view,
a software keyboard is assumed to be on the screen.
*/
public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Home home;

    public KeyboardVisibilityListener(Home home) {
        this.home = home;
    }

    @Override
    public final void onGlobalLayout() {
        Window window = this.home.getWindow();
        View decorView = window.getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        Resources resources = decorView.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Example: at density 2.75 the threshold is 352px. A 900px gap between the decor bottom
        // and the visible frame bottom hides the tabs. A gap of 352px or less shows them.
        if (((float) (decorView.getBottom() - rect.bottom)) > 128.0f * displayMetrics.density) {
            LinearLayout tabContainer = this.home.tabContainer;
            // GONE: the hidden tabs take no layout space.
            tabContainer.setVisibility(View.GONE);
        } else {
            LinearLayout tabContainer = this.home.tabContainer;
            tabContainer.setVisibility(View.VISIBLE);
        }
    }
}
