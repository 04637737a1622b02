/*
 * Completes an RxJava Completable when a Play services task succeeds, ignoring the task's result;
 * PresenceUpdater attaches it to its presence batch write.
 */
package app.chat.firebase;

public final class PresenceSuccessListener<TResult> implements com.google.android.gms.tasks.OnSuccessListener {
    public final io.reactivex.CompletableEmitter emitter;

    @Override
    public void onSuccess(Object result) {
        //presence data of user is updated to firebase
        emitter.onComplete();
    }

    public PresenceSuccessListener(io.reactivex.CompletableEmitter emitter) {
        this.emitter = emitter;
    }
}
