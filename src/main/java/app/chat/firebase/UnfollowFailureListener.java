/*
 * Routes a failed unfollow task into onError, so the Single errors instead of emitting a value.
 * The success path is handled by UnfollowSuccessListener.
 */
package app.chat.firebase;

import com.google.android.gms.tasks.OnFailureListener;
import io.reactivex.SingleEmitter;

/**
 * Passes the batch failure to the Single as an error, keeping the original exception.
 */
public final class UnfollowFailureListener implements OnFailureListener {

    public final SingleEmitter emitter;

    public UnfollowFailureListener(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(Exception it) {
        emitter.onError(it);
    }
}
