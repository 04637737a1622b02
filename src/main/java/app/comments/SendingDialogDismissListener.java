package app.comments;

import android.view.View;

import u.b.c.r;

public final class SendingDialogDismissListener implements View.OnClickListener {
    public final AppDialogManager host;

    @Override
    public final void onClick(View it) {
        // Reads the host's dialog at click time, not at construction. A null dialog there throws.
        r dialog = this.host.pendingDialog;
        dialog.dismiss();
    }

    public SendingDialogDismissListener(AppDialogManager host) {
        this.host = host;
    }
}
