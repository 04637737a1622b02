package app.welcome.ui.pager;

import app.welcome.ui.ProfilePictureFragment;
import app.welcome.ui.UsernameFragment;
import app.welcome.ui.WelcomeFragment;

import u.l.b.e0;
import u.l.b.j0;
import u.l.b.m;

import y.j.b.e_2;

public final class WelcomePagerAdapter extends j0 {
    @Override
    public m j(int position) {
        // Positions outside 0 to 2 fall back to UsernameFragment.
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
    public int c() {
        // Must match the three pages built in j.
        return 3;
    }

    public WelcomePagerAdapter(e0 fm, int behavior) {
        super(fm, behavior);
        e_2.e(fm, "fm");
    }
}
