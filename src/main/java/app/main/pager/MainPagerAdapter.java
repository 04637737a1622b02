package app.main.pager;

import app.discover.DiscoverFragment;
import app.chat.send.GlobalChatFragment;
import app.myprofile.MyProfileFragment;
import app.notifications.NotificationsFragment;
import app.personalchat.list.PersonalChatListFragment;

import u.l.b.e0;
import u.l.b.j0;
import u.l.b.m;

import kotlin.jvm.internal.Intrinsics;

/**
 * Main pager with five pages. Tab order is fixed by the position cases below.
 */
public final class MainPagerAdapter extends j0 {

    @Override
    public m j(int position) {
        m frag;
        switch(position) {
        case 0:
            frag = (m) (new DiscoverFragment());
            break;
        case 1:
            frag = (m) (new PersonalChatListFragment());
            break;
        case 2:
            frag = (m) (new GlobalChatFragment());
            break;
        case 3:
            frag = (m) (new NotificationsFragment());
            break;
        case 4:
            frag = (m) (new MyProfileFragment());
            break;
        // Positions outside 0–4 fall back to GlobalChatFragment, the same page as position 2.
        default:
            frag = (m) (new GlobalChatFragment());
        }

        return frag;
    }
    @Override
    public int c() {
        // Must match the cases above. Raising it without a new case shows another
        // GlobalChatFragment.
        return 5;
    }
    public MainPagerAdapter(e0 fm, int bahavior) {
        super(fm, bahavior);
        Intrinsics.e(fm, "fm");
    }
}
