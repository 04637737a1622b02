/*
 * Reacts to ViewPager page selection for Home; the two scroll callbacks are empty. The
 * notifications page also stores SharedState.counter in SessionPrefs under allNotificationsCount.
 */
package app.home.handlers;

import android.widget.TextView;

import com.evdera.games.xhome.Home;
import com.wellabex.abouttodie.R;

import app.comments.SessionPrefs;
import app.media.SharedState;

/**
 * Selecting a position updates presence, selects the tab and clears SharedState.busy. Positions 0
 * to 4 also set a title. Any other position sets no title.
 */
public final class TabChangeListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    public final Home home;

    public TabChangeListener(Home home) {
        this.home = home;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        TextView titleView;
        String title;
        // Presence goes first, so every page switch gives the limited updater a chance to fire,
        // whatever the position.
        Home.getHomeViewModel().updatePresence();
        this.home.selectTab(position);
        SharedState.busy = false;
        switch (position) {
            case 0:
                titleView = this.home.getSelectedTabTitle();
                title = this.home.getString(R.string.tab_discover);
                break;
            case 1:
                titleView = this.home.getSelectedTabTitle();
                title = this.home.getString(R.string.tab_my_messages);
                break;
            case 2:
                titleView = this.home.getSelectedTabTitle();
                title = this.home.getString(R.string.tab_global_chat);
                break;
            // Page 3 sets its own title and returns early, so the shared setText after the switch
            // never runs for it.
            case 3:
                TextView selectedTabTitle = this.home.getSelectedTabTitle();
                selectedTabTitle.setText(this.home.getString(R.string.tab_notifications));
                SessionPrefs helper = this.home.sharedPrefHelper;
                int count = SharedState.counter;
                helper.ensurePrefs();
                helper.ensurePrefs();
                // Remember the notification count that the user has now seen
                if (count != helper.prefs.getInt("allNotificationsCount", 0)) {
                    helper.ensurePrefs();
                    // commit() writes synchronously on the calling thread, so the new count is
                    // stored before the method returns.
                    helper.editor.putInt("allNotificationsCount", count).commit();
                    return;
                }
                return;
            case 4:
                titleView = this.home.getSelectedTabTitle();
                title = this.home.getString(R.string.tab_my_profile);
                break;
            default:
                return;
        }
        titleView.setText(title);
    }
}
