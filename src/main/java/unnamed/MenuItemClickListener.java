package unnamed;

import android.view.View;

import app.comments.AppDialogManager;

public final class MenuItemClickListener implements View.OnClickListener {
    public final Object callback;
    public final Object dialog;
    public final int action;

    public MenuItemClickListener(int i, Object obj, Object obj2) {
        this.action = i;
        this.callback = obj;
        this.dialog = obj2;
    }

    // Passes the chosen settings entry to the callback and closes the dialog.
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Codes 0 to 5 map in order to UPGRADE, RATE_THIS_APP, REQUEST_A_FEATURE, TELL_A_FRIEND,
        // ABOUT_ME and LOGOUT. Any other code throws a NullPointerException.
        switch (this.action) {
            // The callback always runs before dismiss, so it is called while the dialog is still
            // showing.
            case 0:
                ((y.j.a.b) this.callback).a(AppDialogManager.SettingsAction.UPGRADE);
                ((u.b.c.g) this.dialog).dismiss();
                return;
            case 1:
                ((y.j.a.b) this.callback).a(AppDialogManager.SettingsAction.RATE_THIS_APP);
                ((u.b.c.g) this.dialog).dismiss();
                return;
            case 2:
                ((y.j.a.b) this.callback).a(AppDialogManager.SettingsAction.REQUEST_A_FEATURE);
                ((u.b.c.g) this.dialog).dismiss();
                return;
            case 3:
                ((y.j.a.b) this.callback).a(AppDialogManager.SettingsAction.TELL_A_FRIEND);
                ((u.b.c.g) this.dialog).dismiss();
                return;
            case 4:
                ((y.j.a.b) this.callback).a(AppDialogManager.SettingsAction.ABOUT_ME);
                ((u.b.c.g) this.dialog).dismiss();
                return;
            case 5:
                ((y.j.a.b) this.callback).a(AppDialogManager.SettingsAction.LOGOUT);
                ((u.b.c.g) this.dialog).dismiss();
                return;
            default:
                throw null;
        }
    }
}
