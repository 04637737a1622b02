/*
 * Shared stateless instance that ignores any task failure; ShutdownReceiver attaches it, so a
 * failed upload is dropped without notice.
 */
package app.comments;

import com.google.android.gms.tasks.OnFailureListener;

public final class FailureNoOpListener implements OnFailureListener {
    public static final FailureNoOpListener instance = new FailureNoOpListener();

    @Override
    public final void onFailure(Exception it) {
    }
}
