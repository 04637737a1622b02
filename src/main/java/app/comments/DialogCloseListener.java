package app.comments;

import android.view.View;

import u.b.c.g;

/**
 * Closes the dialog on any click. The clicked view is unused.
 */
public final class DialogCloseListener implements View.OnClickListener {
    public final g dialog;

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }

    public DialogCloseListener(g dialog) {
        this.dialog = dialog;
    }
}
