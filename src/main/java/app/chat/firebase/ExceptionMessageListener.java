/*
 * Reports a task failure as a GoogleUserDetails value instead of an error, so the single always
 * completes successfully here.
 */
package app.chat.firebase;

import app.chat.model.GoogleUserDetails;
import kotlin.jvm.internal.Intrinsics;

public final class ExceptionMessageListener implements com.google.android.gms.tasks.OnFailureListener {
    public final io.reactivex.SingleEmitter emitter;

    public ExceptionMessageListener(io.reactivex.SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // true flags the failure, and e.toString() carries the exception text. The final 207 is
        // the same value SignInCompleteListener passes for its failure objects.
        this.emitter.onSuccess(new GoogleUserDetails(null, null, null, null, true, e.toString(), null, null, 207));
    }
}
