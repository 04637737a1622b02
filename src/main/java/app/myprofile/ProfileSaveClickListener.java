/*
 * Handles the button that leaves the profile editor. With no unsaved changes it finishes
 * EditMyProfile at once; otherwise it shows a discard confirmation whose callback finishes the
 * editor only on a true answer.
 */
package app.myprofile;

import android.view.View;

import com.evdera.games.xhome.fragments.MyProfile.EditMyProfile;

import app.comments.AppDialogManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProfileSaveClickListener implements View.OnClickListener {
    public final EditMyProfile profile;

    public ProfileSaveClickListener(EditMyProfile editMyProfile) {
        this.profile = editMyProfile;
    }

    @Override
    public final void onClick(View it) {
        if (this.profile.hasChanges) {
            this.profile.getDialogHelper().showConfirmDiscard(new ExitConfirmHandler());
        } else {
            this.profile.finish();
        }
    }

    /* Closes the editor once the user confirms leaving with unsaved changes. */
    private final class ExitConfirmHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {

        ExitConfirmHandler() {
            super(1);
        }

        @Override
        public Unit invoke(Boolean confirmed) {
            // The Boolean is unboxed, so a null answer throws NullPointerException, and false
            // keeps the editor open.
            if (confirmed) {
                ProfileSaveClickListener.this.profile.finish();
            }
            return Unit.INSTANCE;
        }
    }
}
