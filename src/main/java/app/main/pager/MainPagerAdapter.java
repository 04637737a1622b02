/*
 * Supplies a view pager with a fixed set of five pages. Each requested position maps to a newly
 * created fragment, and the page count never changes.
 */
package app.main.pager;

import app.discover.DiscoverFragment;
import app.chat.send.GlobalChatFragment;
import app.myprofile.MyProfileFragment;
import app.notifications.NotificationsFragment;
import app.personalchat.list.PersonalChatListFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class MainPagerAdapter extends FragmentPagerAdapter {

    @Override
    public Fragment getItem(int position) {
        Fragment frag;
        // Positions 0 to 4 give the discover, personal chat list, global chat, notifications and
        // profile fragments in that order. Any other index falls back to a new global chat
        // fragment.
        switch(position) {
        case 0:
            frag = new DiscoverFragment();
            break;
        case 1:
            frag = new PersonalChatListFragment();
            break;
        case 2:
            frag = new GlobalChatFragment();
            break;
        case 3:
            frag = new NotificationsFragment();
            break;
        case 4:
            frag = new MyProfileFragment();
            break;
        default:
            frag = new GlobalChatFragment();
        }

        return frag;
    }
    @Override
    public int getCount() {
        // This must match the number of cases above, because the pager only asks for positions
        // from zero up to one below this count.
        return 5;
    }
    public MainPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
        Intrinsics.checkNotNullParameter(fm, "fm");
    }
}
