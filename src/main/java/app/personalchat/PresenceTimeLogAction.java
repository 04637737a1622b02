package app.personalchat;

import android.util.Log;

import w.c.u.a;

/**
 * Only logs "PresenceTimeUpdated" under the tag "dd"; it changes no state.
 */
public final class PresenceTimeLogAction implements a {
    public static final PresenceTimeLogAction INSTANCE = new PresenceTimeLogAction();

    @Override // w.c.u.a
    public final void run() {
        Log.d("dd", "PresenceTimeUpdated");
    }
}
