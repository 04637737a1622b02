/*
 * Forwards a Play services task failure to an RxJava Single as an error, so the subscriber's error
 * path receives the original exception.
 */
package app.chat.firebase;

import com.google.android.gms.tasks.OnFailureListener;
import io.reactivex.SingleEmitter;

public final class EmitErrorFailureListener implements OnFailureListener {

    public final SingleEmitter emitter;

    @Override
    public final void onFailure(Exception it) {
        this.emitter.onError(it);
    }

    public EmitErrorFailureListener(SingleEmitter emitter) {
        this.emitter = emitter;
    }
}
