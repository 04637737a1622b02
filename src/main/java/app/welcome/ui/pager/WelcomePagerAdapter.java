/*
 * Supplies the three pages of the welcome pager in order: username, profile picture, then welcome.
 * getItem builds a new fragment on each call, and any position outside 0 to 2 falls back to the
 * username page.
 */
package app.welcome.ui.pager;

import app.welcome.ui.ProfilePictureFragment;
import app.welcome.ui.UsernameFragment;
import app.welcome.ui.WelcomeFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class WelcomePagerAdapter extends FragmentPagerAdapter {
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new UsernameFragment();
            case 1:
                return new ProfilePictureFragment();
            case 2:
                return new WelcomeFragment();
            default:
                return new UsernameFragment();
        }
    }

    @Override
    public int getCount() {
        // Must match the three pages built in getItem.
        return 3;
    }

    /**
     * behavior goes straight to FragmentPagerAdapter, which uses it to decide whether pages off
     * screen are resumed.
     */
    public WelcomePagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
        Intrinsics.checkNotNullParameter(fm, "fm");
    }
}
