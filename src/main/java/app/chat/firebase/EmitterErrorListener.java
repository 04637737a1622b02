/*
 * Forwards a task failure to an RxJava single as an error. The task's exception is passed to
 * onError unchanged.
 */
package app.chat.firebase;

import kotlin.jvm.internal.Intrinsics;

public final class EmitterErrorListener implements com.google.android.gms.tasks.OnFailureListener {
    public final io.reactivex.SingleEmitter emitter;

    public EmitterErrorListener(io.reactivex.SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(Exception it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.emitter.onError(it);
    }
}
