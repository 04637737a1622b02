/*
 * Handles the completion of a Remote Config task whose Boolean result is not read. On success it
 * reads the long "globalChatDeleteAtSize" and stores it in the splash screen's SessionPrefs as the
 * int "maximumNumberOfChats". It logs the outcome under the tag "dd". The splash screen's
 * sharedPrefHelper must be set before the task completes.
 */
package app.auth;

import android.util.Log;

import com.evdera.games.abouttodie.SplashScreen;

import app.comments.SessionPrefs;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigListener<TResult> implements OnCompleteListener<Boolean> {

    public final SplashScreen splashScreen;
    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigListener(SplashScreen splashScreen, FirebaseRemoteConfig remoteConfig) {
        this.splashScreen = splashScreen;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        String message;
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            Log.e("dd", "Remote config values fetched and activated");
            long maximumChats = this.remoteConfig.getLong("globalChatDeleteAtSize");
            SessionPrefs sessionPrefs = this.splashScreen.sharedPrefHelper;
            if (sessionPrefs != null) {
                // Called before editor is read.
                sessionPrefs.ensurePrefs();
                // The narrowing cast keeps only the low 32 bits: for example 4294967396 (2^32 +
                // 100) is stored as 100. commit writes synchronously on the calling thread.
                sessionPrefs.editor.putInt("maximumNumberOfChats", (int) maximumChats).commit();
                // The log shows the long value read from Remote Config, not the int that was
                // stored.
                message = "Global chat will delete when chats exceed : " + maximumChats;
            } else {
                // A null helper throws UninitializedPropertyAccessException; the following throw
                // is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("sharedPrefHelper");
                throw null;
            }
        } else {
            // On failure no preference is written, so any value saved earlier stays in place.
            message = "Failed to fetch Remote config values";
        }
        Log.e("dd", message);
    }
}
