/*
 * Stateless RxJava completion action, so one shared INSTANCE is reused; it writes a debug log line
 * tagged "dd".
 */
package app.home.handlers;

import android.util.Log;

/**
 * A single shared completion action for the presence update. It only logs and changes no state.
 */
public final class PresenceUpdatedAction implements io.reactivex.functions.Action {
    public static final PresenceUpdatedAction INSTANCE = new PresenceUpdatedAction();

    @Override
    public final void run() {
        Log.d("dd", "PresenceTimeUpdated");
    }
}
