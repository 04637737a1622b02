package listeners;

import android.view.View;

import app.chat.send.GlobalChatFragment;

public final class VisibilityListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    public VisibilityListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    // Action 0 shows the emoticons panel, action 1 hides it.
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 is View.VISIBLE and 8 is View.GONE. Any action other than 0 or 1 throws a
        // NullPointerException.
        int i = this.action;
        if (i != 0) {
            if (i == 1) {
                ((GlobalChatFragment) this.target).getEmoticonsLayout().setVisibility(8);
            } else {
                throw null;
            }
        } else {
            ((GlobalChatFragment) this.target).getEmoticonsLayout().setVisibility(0);
        }
    }
}
