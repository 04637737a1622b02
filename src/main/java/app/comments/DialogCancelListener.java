/*
 * Dismisses the androidx AlertDialog given at construction when the view it is set on is clicked;
 * the clicked view is ignored.
 */
package app.comments;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogCancelListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }

    public DialogCancelListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
