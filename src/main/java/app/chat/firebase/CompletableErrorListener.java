package app.chat.firebase;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hands the exception from a failed task to the emitter.
 */
public final class CompletableErrorListener implements com.google.android.gms.tasks.OnFailureListener {
    public final io.reactivex.SingleEmitter emitter;

    public CompletableErrorListener(io.reactivex.SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(Exception it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.emitter.onError(it);
    }
}
