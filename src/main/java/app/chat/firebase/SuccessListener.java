/*
 * Completes an RxJava completable when a task succeeds, ignoring whatever result value the task
 * carries.
 */
package app.chat.firebase;

public final class SuccessListener<TResult> implements com.google.android.gms.tasks.OnSuccessListener {
    public final io.reactivex.CompletableEmitter emitter;

    public SuccessListener(io.reactivex.CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(Object result) {
        this.emitter.onComplete();
    }
}
