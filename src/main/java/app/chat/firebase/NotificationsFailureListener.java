/*
 * Ends the notification-clearing Completable with an error by handing the failed update's
 * exception straight to the emitter it was built with.
 */
package app.chat.firebase;

import com.google.android.gms.tasks.OnFailureListener;
import io.reactivex.CompletableEmitter;

public final class NotificationsFailureListener implements OnFailureListener {

    public final CompletableEmitter emitter;

    public NotificationsFailureListener(CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(Exception it) {
        this.emitter.onError(it);
    }
}
