/*
 * Turns a task failure into a successful result. The single receives a new empty ArrayList, so
 * subscribers see no items instead of an error, and the exception is dropped.
 */
package app.chat.firebase;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyListErrorListener implements com.google.android.gms.tasks.OnFailureListener {
    public final io.reactivex.SingleEmitter emitter;

    public EmptyListErrorListener(io.reactivex.SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(Exception it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.emitter.onSuccess(new ArrayList<>());
    }
}
