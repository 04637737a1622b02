/*
 * Completes an RxJava Completable when a Play services task succeeds, ignoring whatever result the
 * task produced, so callers learn only that it finished.
 */
package app.chat.firebase;

import com.google.android.gms.tasks.OnSuccessListener;
import io.reactivex.CompletableEmitter;

public final class CompletableSuccessListener<TResult> implements OnSuccessListener {

    public final CompletableEmitter emitter;

    public CompletableSuccessListener(CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(Object result) {
        this.emitter.onComplete();
    }
}
