/*
 * Dismisses the framework android.app.AlertDialog given at construction when the view it is set on
 * is clicked; the view itself is ignored.
 */
package app.comments;

import android.app.AlertDialog;
import android.view.View;

public final class AlertDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }

    public AlertDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
