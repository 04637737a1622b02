package app.auth;

import android.util.Log;

import com.evdera.games.abouttodie.SplashScreen;

import app.comments.SessionPrefs;
import e.g.a.b.k.e_2;
import e.g.a.b.k.j;
import e.g.c.f0.k;

import kotlin.jvm.internal.Intrinsics;

/**
 * When the remote config task completes successfully, stores globalChatDeleteAtSize in shared
 * preferences as maximumNumberOfChats.
 */
public final class RemoteConfigListener<TResult> implements e_2<Boolean> {

    public final SplashScreen splashScreen;
    public final k remoteConfig;

    public RemoteConfigListener(SplashScreen splashScreen, k remoteConfig) {
        this.splashScreen = splashScreen;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public final void a(j<Boolean> task) {
        String message;
        Intrinsics.e(task, "task");
        if (task.r()) {
            Log.e("dd", "Remote config values fetched and activated");
            long maximumChats = this.remoteConfig.c("globalChatDeleteAtSize");
            SessionPrefs sessionPrefs = this.splashScreen.sharedPrefHelper;
            if (sessionPrefs != null) {
                sessionPrefs.ensurePrefs();
                // The long is narrowed to int, so values above Integer.MAX_VALUE wrap. commit()
                // writes synchronously.
                sessionPrefs.editor.putInt("maximumNumberOfChats", (int) maximumChats).commit();
                message = "Global chat will delete when chats exceed : " + maximumChats;
            } else {
                // With sharedPrefHelper unset, this branch ends in throw null.
                Intrinsics.i("sharedPrefHelper");
                throw null;
            }
        } else {
            message = "Failed to fetch Remote config values";
        }
        Log.e("dd", message);
    }
}
