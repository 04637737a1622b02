/*
 * On click, dismisses whatever dialog the host's sendingPhotoDialog field holds at that moment;
 * the field is read at click time, not stored at construction.
 */
package app.comments;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public final class SendingDialogDismissListener implements View.OnClickListener {
    public final AppDialogManager host;

    @Override
    public final void onClick(View it) {
        AppCompatDialog dialog = this.host.sendingPhotoDialog;
        dialog.dismiss();
    }

    public SendingDialogDismissListener(AppDialogManager host) {
        this.host = host;
    }
}
