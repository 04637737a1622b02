/*
 * Reads the emitter from the LikesCommentsUpdate instance when the failure arrives. This works
 * because subscribe sets that field before it starts the transaction.
 */
package app.chat.firebase;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure ends the LikesCommentsUpdate Single with false instead of an error. The exception is
 * dropped.
 */
public final class LikeFailureListener implements OnFailureListener {

    public final LikesCommentsUpdate listener;

    @Override
    public final void onFailure(Exception it) {
        this.listener.emitter.onSuccess(Boolean.FALSE);
    }

    public LikeFailureListener(LikesCommentsUpdate listener) {
        this.listener = listener;
    }
}
