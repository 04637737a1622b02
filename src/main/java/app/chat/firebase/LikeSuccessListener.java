/*
 * Reaches the emitter through the LikesCommentsUpdate instance. Subscribe assigns the emitter
 * before starting the transaction, so it is set when this callback runs.
 */
package app.chat.firebase;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Ends the LikesCommentsUpdate Single with true once the task succeeds. The result is ignored.
 */
public final class LikeSuccessListener<TResult> implements OnSuccessListener {

    public final LikesCommentsUpdate listener;

    public LikeSuccessListener(LikesCommentsUpdate listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        this.listener.emitter.onSuccess(Boolean.TRUE);
    }
}
