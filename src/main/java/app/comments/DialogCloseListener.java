/*
 * Dismisses the androidx AlertDialog passed to the constructor on any click of the view it is
 * attached to; the view is unused.
 */
package app.comments;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogCloseListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }

    public DialogCloseListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
