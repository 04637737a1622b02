package app.chat.firebase;

import com.google.android.gms.tasks.OnSuccessListener;
import io.reactivex.SingleEmitter;

/**
 * Ends the Single with false once the unfollow batch has committed. The task result is ignored.
 */
public final class FollowUserSuccessListener<TResult> implements OnSuccessListener {

    public final SingleEmitter emitter;

    public FollowUserSuccessListener(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(Object result) {
        this.emitter.onSuccess(Boolean.FALSE);
    }
}
