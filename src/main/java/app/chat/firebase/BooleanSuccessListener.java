/*
 * Adapts a task success callback to an RxJava single. Whatever result the task delivers is
 * discarded, and the emitter always receives Boolean.TRUE.
 */
package app.chat.firebase;

public final class BooleanSuccessListener<TResult> implements com.google.android.gms.tasks.OnSuccessListener {
    public final io.reactivex.SingleEmitter emitter;

    public BooleanSuccessListener(io.reactivex.SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(Object result) {
        this.emitter.onSuccess(Boolean.TRUE);
    }
}
