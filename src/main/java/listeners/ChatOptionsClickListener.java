/*
 * Turns a tap in a chat options dialog into a ChatAction for a callback. Each instance is built
 * with a mode, the AlertDialog to close and the Function1 to notify, and onClick chooses the
 * action from the mode alone.
 */
package listeners;

import android.view.View;

import app.comments.AppDialogManager;

import kotlin.jvm.functions.Function1;

/**
 * Mode 0 sends VISIT_PROFILE and mode 1 sends DELETE_CHAT. The target is always dismissed before
 * the callback runs. Any other mode throws.
 */
public final class ChatOptionsClickListener implements View.OnClickListener {
    /**
     * Held as Object and cast to AlertDialog on each click, so a wrong type fails with
     * ClassCastException only when tapped.
     */
    public final Object target;
    public final Object callback;
    public final int mode;
    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        if(mode != 0) {
            if(mode != 1) {
                throw null;
            }
            ((androidx.appcompat.app.AlertDialog) target).dismiss();
            ((Function1) callback).invoke(AppDialogManager.ChatAction.DELETE_CHAT);
            return;
        } else{
            ((androidx.appcompat.app.AlertDialog)target).dismiss();
            ((Function1)callback).invoke(AppDialogManager.ChatAction.VISIT_PROFILE);
        }
    }

    public ChatOptionsClickListener(final int i, final Object target, final Object callback) {
        this.mode = i;
        this.target = target;
        this.callback = callback;
    }
}
