/*
 * Keeps a context, the app's private SharedPreferences file named after the package, and one
 * editor on that file. The constructor opens both; ensurePrefs reopens them if either has been set
 * to null.
 */
package app.comments;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens the same package-named SharedPreferences file and editor as SessionPrefs, but does not
 * read or write any keys itself.
 */
public final class PrefsHolder {
    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PrefsHolder(Context r_context) {
        this.context = r_context;
        SharedPreferences prefs = context.getSharedPreferences(
                context.getPackageName(), Context.MODE_PRIVATE);
        this.prefs = prefs;
        // Edits made through this editor reach the file only after a caller runs apply or commit
        // on it.
        SharedPreferences.Editor editor = prefs.edit();
        this.editor = editor;
    }

    /**
     * Rebuilds both only when either field is null; the fields are public and can be cleared from
     * outside.
     */
    public final void ensurePrefs() {
        if (prefs == null || editor == null) {
            // Reopens both even when only one is null, so the new editor is always taken from the
            // newly opened prefs.
            SharedPreferences prefs = context.getSharedPreferences(
                    context.getPackageName(), Context.MODE_PRIVATE
            );
            this.prefs = prefs;
            SharedPreferences.Editor prefsEditor = prefs.edit();
            this.editor = prefsEditor;
        }
    }
}
