/*
 * Checks a cold start with nobody signed in under Robolectric. The launcher activity is found
 * through the package manager and built with its launch Intent. The main looper is then advanced
 * so delayed work runs. The activity started next is built, and it must be the registration page.
 */
package com.wellabex.abouttodie;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: starts the manifest's launcher activity as the launcher does (its launch Intent),
 * lets the splash screen run, and prints each screen the app goes to.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherGoesToTheSignInPageWhenNobodyIsSignedIn() throws Exception {
        FirebaseAuth.getInstance().signOut(); // a new process: the in-memory sign-in of other tests is not there
        Application app = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no launcher activity, and the next line then throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String screen = launch.getComponent().getClassName();
        System.out.println("launcher activity: " + screen);
        Activity activity = Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class), launch).setup().get();
        // Runs the main-looper tasks due within two simulated seconds; a hand-off later than that
        // leaves the next Intent null.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("the app goes to: " + next.getComponent().getClassName());
        // The started Intent is passed on so the page gets its extras.
        Activity page = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Printed only; whether the button exists does not affect the assertion.
        boolean signInButton = page.findViewById(R.id.button_GoogleSignIn) != null;
        System.out.println("showing: " + page.getClass().getSimpleName() + (signInButton ? ", with the Google sign-in button" : ""));
        assertEquals("com.evdera.games.abouttodie.RegisterPage", next.getComponent().getClassName());
    }
}
