/*
 * Bridges a Play services task failure into an RxJava Completable by passing the task's exception
 * to the emitter as an error.
 */
package app.chat.firebase;

import com.google.android.gms.tasks.OnFailureListener;
import io.reactivex.CompletableEmitter;

public final class CompletableFailureListener implements OnFailureListener {

    public final CompletableEmitter emitter;

    public CompletableFailureListener(CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(Exception it) {
        this.emitter.onError(it);
    }
}
