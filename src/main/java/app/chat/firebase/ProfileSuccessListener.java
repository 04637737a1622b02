package app.chat.firebase;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Emits true through the CreateNewUserSingle emitter once the task succeeds. The result is ignored.
 */
public final class ProfileSuccessListener<TResult> implements OnSuccessListener {

    public final CreateNewUserSingle listener;

    public ProfileSuccessListener(CreateNewUserSingle listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        this.listener.emitter.onSuccess(Boolean.TRUE);
    }
}
