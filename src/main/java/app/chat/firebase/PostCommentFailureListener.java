/*
 * Fails the comment-posting Single with the batch's exception, so subscribers see an error rather
 * than a false value.
 */
package app.chat.firebase;

import com.google.android.gms.tasks.OnFailureListener;
import io.reactivex.SingleEmitter;

public final class PostCommentFailureListener implements OnFailureListener {

    public final SingleEmitter emitter;

    @Override
    public final void onFailure(Exception it) {
        this.emitter.onError(it);
    }

    public PostCommentFailureListener(SingleEmitter emitter) {
        this.emitter = emitter;
    }
}
