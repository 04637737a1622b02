/*
 * Completes an RxJava Single with true when a Play services task succeeds; the task's own result
 * is ignored, since the follow batch yields Void.
 */
package app.chat.firebase;

public final class FollowSuccessListener<TResult> implements com.google.android.gms.tasks.OnSuccessListener {
    public final io.reactivex.SingleEmitter emitter;

    @Override
    public void onSuccess(Object result) {
        //following process has been done without errors
        emitter.onSuccess(Boolean.TRUE);
    }

    public FollowSuccessListener(io.reactivex.SingleEmitter emitter) {
        this.emitter = emitter;
    }
}
