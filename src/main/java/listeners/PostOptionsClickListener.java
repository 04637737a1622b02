/*
 * Forwards a tap on one of three post option buttons as a ChatAction to a callback. Instances bind
 * a mode, the AlertDialog that showed the options and a Function1 that receives the chosen action,
 * and onClick closes the dialog first so the callback runs with the dialog already gone.
 */
package listeners;

import android.view.View;

import app.comments.AppDialogManager;

import kotlin.jvm.functions.Function1;

/**
 * Mode 0 sends EDIT_POST, 1 DELETE_POST and 2 REPORT_POST. The target is dismissed before the
 * callback is invoked in every mode. Any other mode throws.
 */
public final class PostOptionsClickListener  implements View.OnClickListener {
    public final Object target;
    public final Object callback;
    public final int mode;
    @Override
    public final void onClick(final View view) {
        final int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    throw null;
                }
                ((androidx.appcompat.app.AlertDialog)this.target).dismiss();
                ((Function1)this.callback).invoke(AppDialogManager.ChatAction.REPORT_POST);
            }
            else {
                ((androidx.appcompat.app.AlertDialog)this.target).dismiss();
                ((Function1)this.callback).invoke(AppDialogManager.ChatAction.DELETE_POST);
            }
            // Modes 1 and 2 leave here, so the code below runs only for mode 0.
            return;
        }
        ((androidx.appcompat.app.AlertDialog)this.target).dismiss();
        ((Function1)this.callback).invoke(AppDialogManager.ChatAction.EDIT_POST);
    }
    /**
     * The mode is not range-checked; a value outside 0 to 2 is accepted and throws a
     * NullPointerException on click instead.
     */
    public PostOptionsClickListener(final int mode, final Object target, final Object callback) {
        this.mode = mode;
        this.target = target;
        this.callback = callback;
    }
}
