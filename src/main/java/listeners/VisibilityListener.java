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
        // Any action other than 0 or 1 throws a
        // NullPointerException.
        int i = this.action;
        if (i != 0) {
            if (i == 1) {
                ((GlobalChatFragment) this.target).getEmoticonsLayout().setVisibility(View.GONE);
            } else {
                throw null;
            }
        } else {
            ((GlobalChatFragment) this.target).getEmoticonsLayout().setVisibility(View.VISIBLE);
        }
    }
}
