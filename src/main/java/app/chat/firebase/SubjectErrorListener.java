/*
 * Forwards a task failure to an RxJava single as an error. The exception reaches onError exactly
 * as the task reported it.
 */
package app.chat.firebase;

import kotlin.jvm.internal.Intrinsics;

public final class SubjectErrorListener implements com.google.android.gms.tasks.OnFailureListener {
    public final io.reactivex.SingleEmitter emitter;

    public SubjectErrorListener(io.reactivex.SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(Exception it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.emitter.onError(it);
    }
}
