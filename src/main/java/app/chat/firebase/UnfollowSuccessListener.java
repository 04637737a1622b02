/*
 * Signals a finished unfollow batch. The fixed false it emits is the only value UnfollowUserSource
 * produces, so true never arrives from this path.
 */
package app.chat.firebase;

import com.google.android.gms.tasks.OnSuccessListener;
import io.reactivex.SingleEmitter;

/**
 * Ends the Single with false once the unfollow batch has committed. The task result is ignored.
 */
public final class UnfollowSuccessListener<TResult> implements OnSuccessListener {

    public final SingleEmitter emitter;

    public UnfollowSuccessListener(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(Object result) {
        this.emitter.onSuccess(Boolean.FALSE);
    }
}
