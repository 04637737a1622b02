/*
 * Shared stateless instance that ignores a successful Void task; ShutdownReceiver attaches it, so
 * the upload's success triggers nothing.
 */
package app.comments;

import com.google.android.gms.tasks.OnSuccessListener;

public final class SuccessNoOpListener implements OnSuccessListener<Void> {
    public static final SuccessNoOpListener instance = new SuccessNoOpListener();

    @Override
    public void onSuccess(Void result) {
    }
}
