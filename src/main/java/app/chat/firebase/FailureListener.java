/*
 * Forwards a task failure to an RxJava completable as an error. The completable ends with the same
 * exception the task reported.
 */
package app.chat.firebase;

import kotlin.jvm.internal.Intrinsics;

public final class FailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final io.reactivex.CompletableEmitter emitter;

    public FailureListener(io.reactivex.CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(Exception it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.emitter.onError(it);
    }
}
