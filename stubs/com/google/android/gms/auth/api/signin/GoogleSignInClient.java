// Stand-in for play-services-auth GoogleSignInClient: the sign-in Intent (action
// GoogleSignIn.ACTION_SIGN_IN, see GoogleSignIn for the result extras) and sign-out.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(GoogleSignIn.ACTION_SIGN_IN)
                .putExtra("serverClientId", options.serverClientId)
                .putExtra("requestEmail", options.emailRequested);
    }

    public Task<Void> signOut() {
        // Completes at once doing nothing; the real one clears the Google sign-in.
        return Tasks.forResult(null);
    }
}
