// Stand-in for Firebase Auth (a sign-in service): signs in the Google account registered for an id token.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        // Done at once from registered accounts; real Firebase completes it later, after a server
        // call.
        FirebaseUser user = GoogleAuthProvider.ACCOUNTS.get(credential.idToken);
        if (user == null) {
            return Tasks.forException(new Exception("The supplied auth credential is malformed or has expired."));
        }
        currentUser = user;
        return Tasks.forResult(new AuthResult() {
        });
    }

    public void signOut() {
        currentUser = null;
    }
}
