/*
 * Stores the logged-in user's display name, user id and name, the value under the TPPDU key, and a
 * presence timestamp in private preferences. The constructor opens them, and ensurePrefs reopens
 * them whenever a public field has been set to null. Each getter and setter calls ensurePrefs
 * first, and setters write through one shared editor with a synchronous commit.
 */
package app.comments;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Session values stored in the SharedPreferences file named after the package, the same file
 * PrefsHolder opens.
 */
public final class SessionPrefs {
    public Context context;
    /**
     * The constructor and ensurePrefs set prefs and preferences to the same object.
     */
    public SharedPreferences prefs;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    /**
     * Elapsed time is counted in whole minutes by integer division, so 2 minutes 59 seconds gives
     * 2 and returns false, while three full minutes returns true. A missing timestamp defaults to
     * now and gives false; the 0 stored by setPresence(true) makes the difference huge and gives
     * true.
     */
    public final boolean isPresenceExpired()
    {
        ensurePrefs();
        long currentMillis = System.currentTimeMillis();
        long lastTime = prefs.getLong("presenceTimestamp", System.currentTimeMillis());
        long differenceInMinutes = (currentMillis - lastTime) / 1000 / 60;
        Log.e("dd", "lastTime = "+lastTime+" , current = "+currentMillis+" , Presence Difference - "+differenceInMinutes);
        return (differenceInMinutes > 2);
    }

    public SessionPrefs(Context r_context) {
        this.context = r_context;
        SharedPreferences prefs = context.getSharedPreferences(
                context.getPackageName(), Context.MODE_PRIVATE);
        this.prefs = prefs;
        this.preferences = prefs;
        SharedPreferences.Editor editor = prefs.edit();
        this.editor = editor;
    }

    /**
     * Each string getter returns an empty string when its key was never stored.
     */
    public final String getDisplayName() {
        ensurePrefs();
        return prefs.getString("displayName", "");
    }

    public final String getTPPDU() {
        ensurePrefs();
        return prefs.getString("TPPDU", "");
    }

    public final String getUserId() {
        ensurePrefs();
        return prefs.getString("UserId", "");
    }

    public final String getUserName() {
        ensurePrefs();
        return prefs.getString("UserName", "");
    }

    public final void ensurePrefs() {
        if (prefs == null || editor == null) {
            SharedPreferences prefs = context.getSharedPreferences(
                    context.getPackageName(), Context.MODE_PRIVATE
            );
            this.prefs = prefs;
            this.preferences = prefs;
            SharedPreferences.Editor prefsEditor = prefs.edit();
            this.editor = prefsEditor;
        }
    }

    public final void setDisplayName(String displayNameOfTheLoggedInUser) {
        ensurePrefs();
        editor.putString("displayName", displayNameOfTheLoggedInUser)
                .commit();
    }

    /**
     * true stores 0, so the next isPresenceExpired call reports expired; false stores the current
     * time and starts a new two-minute window.
     */
    public final void setPresence(boolean _onlineOrOff) {

        ensurePrefs();
        if (_onlineOrOff)
            editor.putLong("presenceTimestamp", 0).commit();
        else
            editor.putLong("presenceTimestamp", System.currentTimeMillis()).commit();
    }

    // Callers name ensurePrefs() after what they are about to do.
    public final void init() {
        ensurePrefs();
    }

    public final void initPrefs() {
        ensurePrefs();
    }

    public final void initEditor() {
        ensurePrefs();
    }

    public final void openEditor() {
        ensurePrefs();
    }

    /**
     * This and the three methods below only forward to the methods that read or write the same
     * keys.
     */
    public final String getUsername() {
        return getUserName();
    }

    public final String getProfileThumbnailUrl() {
        return getTPPDU();
    }

    public final boolean shouldUpdatePresence() {
        return isPresenceExpired();
    }

    public final void setShouldUpdatePresence(boolean online) {
        setPresence(online);
    }

    public final void setTPPDU(String downloadURL) {
        ensurePrefs();
        editor.putString("TPPDU", downloadURL)
                .commit();
    }
}
