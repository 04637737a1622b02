package app.comments;

import android.view.View;

import u.b.c.g;

/**
 * Dismisses the dialog on any click. The clicked view is unused.
 */
public final class DialogCancelListener implements View.OnClickListener {
    public final g dialog;

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }

    public DialogCancelListener(g dialog) {
        this.dialog = dialog;
    }
}
