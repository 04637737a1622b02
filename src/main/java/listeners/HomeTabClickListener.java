/*
 * Routes taps on the home screen's tab buttons. Each instance stores a mode and the Home activity
 * as its target, and onClick uses the mode either to switch the home view pager to a page or, for
 * the highest mode, to open the upgrade screen.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.evdera.games.xhome.Home;
import com.wellabex.xupgrade.UpgradeApp;

/**
 * Modes 0 to 4 call the home pager's setCurrentItem with the same index as the mode and false. Mode 5 starts
 * UpgradeApp with the application context. Any other mode throws a NullPointerException.
 */
public final class HomeTabClickListener implements View.OnClickListener {
    /**
     * Held as Object and cast to Home on every click, so any other type fails with
     * ClassCastException when tapped.
     */
    public final Object target;
    public final int mode;
    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        // Each nested check peels off one mode, so the else of the innermost check handles mode 5.
        if(mode!= 0) {
            if(mode!=1) {
                if(mode!=2) {
                    if(mode!=3) {
                        if(mode!=4) {
                            // Throwing null raises a NullPointerException, so a mode above 5 or
                            // below 0 fails only at click time.
                            if(mode != 5) {
                                throw null;
                            }
                            else{
                                // Only mode 5 starts an activity; the pager page is left as it
                                // was.
                                final Intent intent5 = new Intent(((Home) target).getApplicationContext(), (Class) UpgradeApp.class);
                                ((Home)target).startActivity(intent5);
                            }
                        }
                        else{
                            ((Home)target).getHomeViewPager().setCurrentItem(4,false);

                        }
                    }
                    else {
                        ((Home)target).getHomeViewPager().setCurrentItem(3,false);
                    }
                }
                else {
                    ((Home)target).getHomeViewPager().setCurrentItem(2,false);
                }

            }
            else {
                ((Home)target).getHomeViewPager().setCurrentItem(1,false);
            }

        }
        else{
            ((Home)target).getHomeViewPager().setCurrentItem(0,false);
        }

    }

    /**
     * No range check is made, so an out-of-range mode is accepted here and only fails at the first
     * click.
     */
    public HomeTabClickListener(int i, Object o) {
        mode = i;
        target = o;
    }

}
