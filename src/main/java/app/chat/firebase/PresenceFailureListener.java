/*
 * Ends an RxJava Completable with the exception from a failed Play services task; PresenceUpdater
 * attaches it to its presence batch write so that failures reach subscribers.
 */
package app.chat.firebase;

public final class PresenceFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final io.reactivex.CompletableEmitter emitter;

    @Override
    public final void onFailure(Exception it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        //presence data of user is not updated
        emitter.onError(it);
    }

    public PresenceFailureListener(io.reactivex.CompletableEmitter emitter) {
        this.emitter = emitter;
    }
}
