// Stand-in for play-services-auth GoogleSignIn (a sign-in service, not reachable here).
// GoogleSignInClient.getSignInIntent() gives an Intent with action "com.google.android.gms.auth.GOOGLE_SIGN_IN"
// (extras "serverClientId", "requestEmail"). The host (an account picker; in tests, the test) answers with a
// result Intent carrying the chosen account as String extras "idToken", "id", "email", "displayName" and
// "photoUrl" (optional). getSignedInAccountFromIntent gives that account and registers it with the Firebase Auth
// stand-in (GoogleAuthProvider.registerAccount), or fails with ApiException 12501 (sign-in cancelled) when the
// result carries no "id" (the user backed out).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.GoogleAuthProvider;

public final class GoogleSignIn {
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        // The context is ignored here; the real client uses it to reach Google Play services.
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra("id");
        if (id == null) {
            // GoogleSignInStatusCodes.SIGN_IN_CANCELLED
            return Tasks.forException(new ApiException(new Status(12501)));
        }
        String idToken = data.getStringExtra("idToken");
        String email = data.getStringExtra("email");
        String displayName = data.getStringExtra("displayName");
        String photoUrl = data.getStringExtra("photoUrl");
        GoogleAuthProvider.registerAccount(idToken, id, displayName, email, photoUrl);
        return Tasks.forResult(new GoogleSignInAccount(idToken, id, email, displayName,
                photoUrl == null ? null : Uri.parse(photoUrl)));
    }
}
