/*
 * Handles a click on the register page's sign-in control by checking network availability first.
 * If AvailabilityHolder reports access, it launches the page's Google sign-in intent through the
 * page's launcher. Otherwise it shows a short "No internet access" toast. Every throwable, checked
 * or not, is rethrown unchanged from onClick.
 */
package app.auth;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.evdera.games.abouttodie.RegisterPage;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import kotlin.jvm.internal.Intrinsics;

import com.dalvitra.networkx.core.Availability;
import com.dalvitra.networkx.core.AvailabilityHolder;
import com.dalvitra.networkx.init.NotInitializedException;

public final class GoogleSignInClickListener implements View.OnClickListener {

    /**
     * Supplies the sign-in client, the launcher and the application context. The client must be
     * set before any click.
     */
    public final RegisterPage page;

    @Override
    public final void onClick(View view) {
        try {
            Intent intent;
            Availability availability = AvailabilityHolder.availability;
            // A null holder means availability was never initialised; the NotInitializedException
            // thrown here passes through the catch and reaches the caller.
            if (availability == null) {
                throw new NotInitializedException();
            }
            Intrinsics.checkNotNull(availability);
            if (availability.isAvailable()) {
                GoogleSignInClient client = this.page.googleSignInClient;
                // Throws a NullPointerException if the page has not created its client yet.
                Intrinsics.checkNotNull(client);
                intent = client.getSignInIntent();
                Intrinsics.checkNotNullExpressionValue(intent, "googleSignInClient!!.signInIntent");
                // The intent is launched without extra launch options; the page's launcher
                // receives the result.
                this.page.signInLauncher.launch(intent, null);
            } else {
                Context applicationContext = this.page.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                Intrinsics.checkNotNullParameter(applicationContext, "context");
                Intrinsics.checkNotNullParameter("No internet access", "msg");
                Toast.makeText(applicationContext, "No internet access", Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only tells the compiler that this path
            // ends here.
            throw sneakyThrow(thrown);
        }
    }

    public GoogleSignInClickListener(RegisterPage registerPage) {
        this.page = registerPage;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, and the cast is erased at run time,
        // so the original throwable propagates as it is.
        throw (T) thrown;
    }
}
