/*
 * Click handler for a settings dialog's entries: the action index picks one
 * AppDialogManager.SettingsAction, which is passed to the callback before the dialog is dismissed.
 */
package listeners;

import android.view.View;

import app.comments.AppDialogManager;

public final class MenuItemClickListener implements View.OnClickListener {
    public final Object callback;
    public final Object dialog;
    public final int action;

    /**
     * Arguments are stored unchecked; callback must be a Function1 and dialog an
     * android.app.Dialog, or the casts in onClick throw ClassCastException at click time.
     */
    public MenuItemClickListener(int i, Object obj, Object obj2) {
        this.action = i;
        this.callback = obj;
        this.dialog = obj2;
    }

    // Passes the chosen settings entry to the callback and closes the dialog.
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Index map: 0 upgrade, 1 rate this app, 2 request a feature, 3 tell a friend, 4 about me,
        // 5 logout; each case returns right after dismissing.
        switch (this.action) {
            case 0:
                ((kotlin.jvm.functions.Function1) this.callback).invoke(AppDialogManager.SettingsAction.UPGRADE);
                ((android.app.Dialog) this.dialog).dismiss();
                return;
            case 1:
                ((kotlin.jvm.functions.Function1) this.callback).invoke(AppDialogManager.SettingsAction.RATE_THIS_APP);
                ((android.app.Dialog) this.dialog).dismiss();
                return;
            case 2:
                ((kotlin.jvm.functions.Function1) this.callback).invoke(AppDialogManager.SettingsAction.REQUEST_A_FEATURE);
                ((android.app.Dialog) this.dialog).dismiss();
                return;
            case 3:
                ((kotlin.jvm.functions.Function1) this.callback).invoke(AppDialogManager.SettingsAction.TELL_A_FRIEND);
                ((android.app.Dialog) this.dialog).dismiss();
                return;
            case 4:
                ((kotlin.jvm.functions.Function1) this.callback).invoke(AppDialogManager.SettingsAction.ABOUT_ME);
                ((android.app.Dialog) this.dialog).dismiss();
                return;
            case 5:
                ((kotlin.jvm.functions.Function1) this.callback).invoke(AppDialogManager.SettingsAction.LOGOUT);
                ((android.app.Dialog) this.dialog).dismiss();
                return;
            default:
                // Indices outside 0 to 5 throw a NullPointerException, leaving the dialog open and
                // the callback uncalled.
                throw null;
        }
    }
}
