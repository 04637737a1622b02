/*
 * Turns clicks on the personal chat screen into one of four actions on a PersonalChat, picked by
 * the integer code given at construction. Each button gets its own instance with its own code, and
 * the target is cast to PersonalChat only when a click arrives.
 */
package listeners;

import android.view.View;

import com.evdera.games.xuserprofile.PersonalChat.PersonalChat;

public final class PersonalChatClickListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    /**
     * The code must be 0 to 3. A code outside that range, or a target that is not a PersonalChat,
     * fails only on the first click.
     */
    public PersonalChatClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Action 0 goes back, 1 shows the emoticons (View.VISIBLE), 2 hides them (View.GONE) and 3
        // opens the profile. Any other action throws a NullPointerException.
        int i = this.action;
        if (i != 0) {
            if (i == 1) {
                ((PersonalChat) this.target).getEmoticonsLayout().setVisibility(View.VISIBLE);
            } else if (i == 2) {
                ((PersonalChat) this.target).getEmoticonsLayout().setVisibility(View.GONE);
            } else if (i == 3) {
                PersonalChat.openProfilePage((PersonalChat) this.target);
            } else {
                throw null;
            }
        } else {
            ((PersonalChat) this.target).onBackPressed();
        }
    }
}
