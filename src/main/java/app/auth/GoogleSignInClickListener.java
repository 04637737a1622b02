package app.auth;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.evdera.games.abouttodie.RegisterPage;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import e.g.a.b.b.a.e.c.m;

import kotlin.jvm.internal.Intrinsics;

import e.k.a.core.Availability;
import e.k.a.core.AvailabilityHolder;
import e.k.a.init.NotInitializedException;

/**
 * Click handler on RegisterPage. It launches Google sign-in when availability reports true and
 * shows a toast otherwise.
 */
public final class GoogleSignInClickListener implements View.OnClickListener {

    public final RegisterPage page;

    @Override
    public final void onClick(View view) {
        try {
            Intent intent;
            Availability availability = AvailabilityHolder.availability;
            // An unset availability holder is raised as NotInitializedException rather than
            // treated as unavailable.
            if ((availability == null ? 1 : 0) == 1) {
                throw new NotInitializedException();
            }
            Intrinsics.checkNotNull(availability);
            if (availability.isAvailable()) {
                e.g.a.b.b.a.e.a client = this.page.googleSignInClient;
                // googleSignInClient must already be set on the page when a click arrives.
                Intrinsics.checkNotNull(client);
                Context context = client.a_4;
                int mode = client.d();
                int i = mode - 1;
                // A zero mode ends in throw null, which raises NullPointerException.
                if (mode == 0) {
                    throw null;
                }
                // Build the sign-in intent that matches the client's implementation mode.
                if (i == 2) {
                    // i is mode minus one. Mode 3 gives the APPAUTH action, mode 4 gives an intent
                    // with no action set, and any other nonzero mode gives NO_IMPL.
                    GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) client.d_3;
                    m.a.a("getFallbackSignInIntent()");
                    intent = m.a(context, googleSignInOptions);
                    intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                } else if (i != 3) {
                    GoogleSignInOptions noImplOptions = (GoogleSignInOptions) client.d_3;
                    m.a.a("getNoImplementationSignInIntent()");
                    intent = m.a(context, noImplOptions);
                    intent.setAction("com.google.android.gms.auth.NO_IMPL");
                } else {
                    intent = m.a(context, (GoogleSignInOptions) client.d_3);
                }
                Intrinsics.d(intent, "googleSignInClient!!.signInIntent");
                this.page.signInLauncher.a(intent, null);
            } else {
                Context applicationContext = this.page.getApplicationContext();
                Intrinsics.d(applicationContext, "applicationContext");
                Intrinsics.e(applicationContext, "context");
                Intrinsics.e("No internet access", "msg");
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(applicationContext, "No internet access", 0).show();
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, so checked exceptions leave onClick
            // without being declared.
            throw sneakyThrow(thrown);
        }
    }

    public GoogleSignInClickListener(RegisterPage registerPage) {
        this.page = registerPage;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
