/*
 * Forwards a failed Play services task to an RxJava Single emitter, so the exception ends the
 * Single that the follow batch write in FollowUserSource drives.
 */
package app.chat.firebase;

public final class FollowFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final io.reactivex.SingleEmitter emitter;

    @Override
    public final void onFailure(Exception it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        //following is not done successfully.
        emitter.onError(it);
    }

    public FollowFailureListener(io.reactivex.SingleEmitter emitter) {
        this.emitter = emitter;
    }
}
