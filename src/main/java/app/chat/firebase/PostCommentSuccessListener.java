/*
 * Emits true on the comment-posting Single once the batch commits; the batch's own result is
 * ignored, so subscribers receive only a success flag.
 */
package app.chat.firebase;

import com.google.android.gms.tasks.OnSuccessListener;
import io.reactivex.SingleEmitter;

public final class PostCommentSuccessListener<TResult> implements OnSuccessListener {

    public final SingleEmitter emitter;

    public PostCommentSuccessListener(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(Object result) {
        this.emitter.onSuccess(Boolean.TRUE);
    }
}
