/*
 * Completes the notification-clearing Completable once the Firestore update succeeds; the task's
 * result is ignored.
 */
package app.chat.firebase;

import com.google.android.gms.tasks.OnSuccessListener;
import io.reactivex.CompletableEmitter;

public final class NotificationsSuccessListener<TResult> implements OnSuccessListener {

    public final CompletableEmitter emitter;

    public NotificationsSuccessListener(CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(Object result) {
        this.emitter.onComplete();
    }
}
