/*
 * Reports a failed profile write as a false value through the CreateNewUserSingle's emitter, so
 * user creation ends with a value rather than an error.
 */
package app.chat.firebase;

import com.google.android.gms.tasks.OnFailureListener;

public final class ProfileFailureListener implements OnFailureListener {

    public final CreateNewUserSingle listener;

    @Override
    public final void onFailure(Exception it) {
        this.listener.emitter.onSuccess(Boolean.FALSE);
    }

    public ProfileFailureListener(CreateNewUserSingle listener) {
        this.listener = listener;
    }
}
