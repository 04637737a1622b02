/*
 * Singleton RxJava Action that, when run, writes a debug log line under tag "dd" saying the
 * presence time was updated.
 */
package app.personalchat;

import android.util.Log;

import io.reactivex.functions.Action;

public final class PresenceTimeLogAction implements Action {
    public static final PresenceTimeLogAction INSTANCE = new PresenceTimeLogAction();

    @Override // io.reactivex.functions.Action
    public final void run() {
        Log.d("dd", "PresenceTimeUpdated");
    }
}
