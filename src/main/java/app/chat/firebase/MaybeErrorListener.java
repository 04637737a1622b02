package app.chat.firebase;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards the exception from a failed task to the emitter.
 */
public final class MaybeErrorListener implements com.google.android.gms.tasks.OnFailureListener {
    public final io.reactivex.SingleEmitter emitter;

    public MaybeErrorListener(io.reactivex.SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(Exception it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.emitter.onError(it);
    }
}
