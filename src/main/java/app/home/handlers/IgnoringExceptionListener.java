/*
 * Shared, stateless Task failure listener with an empty body. The logout flow registers it next to
 * a listener that reports the failure.
 */
package app.home.handlers;

public final class IgnoringExceptionListener implements com.google.android.gms.tasks.OnFailureListener {
    public static final IgnoringExceptionListener instance = new IgnoringExceptionListener();

    // Failures are ignored
    @Override
    public final void onFailure(Exception exc) {
    }
}
