/*
 * Maps a tap on one of three comment option buttons to a ChatAction and hands it to a callback.
 * The constructor stores the mode, the AlertDialog that showed the options and the Function1 that
 * receives the action, and onClick reads only the mode to decide which action to pass.
 */
package listeners;

import android.view.View;

import app.comments.AppDialogManager;

import kotlin.jvm.functions.Function1;

/**
 * Mode 0 sends VISIT_PROFILE, 1 REMOVE_COMMENT and 2 REPORT_USER. In every mode the target is
 * dismissed before the callback is invoked. Any other mode throws.
 */
public final class CommentOptionsClickListener implements View.OnClickListener {
    public final Object target;
    public final Object callback;
    public final int mode;
    @Override
    public final void onClick(final View view) {
        final int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    // Throwing null raises a NullPointerException, so a mode of 3 or a negative
                    // mode fails on the first tap rather than at construction.
                    throw null;
                }
                ((androidx.appcompat.app.AlertDialog)this.target).dismiss();
                ((Function1)this.callback).invoke(AppDialogManager.ChatAction.REPORT_USER);
            }
            else {
                ((androidx.appcompat.app.AlertDialog)this.target).dismiss();
                ((Function1)this.callback).invoke(AppDialogManager.ChatAction.REMOVE_COMMENT);
            }
            return;
        }
        ((androidx.appcompat.app.AlertDialog)this.target).dismiss();
        ((Function1)this.callback).invoke(AppDialogManager.ChatAction.VISIT_PROFILE);
    }

    /**
     * No types are checked here; target and callback are only verified by the casts in onClick.
     */
    public CommentOptionsClickListener(final int mode, final Object target, final Object callback) {
        this.mode = mode;
        this.target = target;
        this.callback = callback;
    }
}
