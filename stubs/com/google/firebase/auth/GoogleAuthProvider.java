// Stand-in for Firebase Auth GoogleAuthProvider: credentials from Google id tokens, and the accounts the
// Google sign-in stand-in handed out (registerAccount), looked up by id token when signing in.
package com.google.firebase.auth;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class GoogleAuthProvider {
    static final Map<String, FirebaseUser> ACCOUNTS = Collections.synchronizedMap(new HashMap<>());

    public static AuthCredential getCredential(String idToken, String accessToken) {
        // The access token is dropped here; real Firebase keeps it in the credential.
        return new AuthCredential(idToken);
    }

    /** Called by the Google sign-in stand-in when it hands out an account (photoUrl, may be null, is not read). */
    public static void registerAccount(String idToken, String uid, String displayName, String email, String photoUrl) {
        ACCOUNTS.put(idToken, new FirebaseUser(uid, displayName, email));
    }
}
