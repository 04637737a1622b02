// Stand-in for play-services-auth GoogleSignInAccount: the account the sign-in result carries.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/**
 * Five values only; the real account also has given and family names.
 */
public class GoogleSignInAccount {
    private final String idToken, id, email, displayName;
    private final Uri photoUrl;

    GoogleSignInAccount(String idToken, String id, String email, String displayName, Uri photoUrl) {
        this.idToken = idToken;
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getIdToken() { return idToken; }

    public String getId() { return id; }

    public String getEmail() { return email; }

    public String getDisplayName() { return displayName; }

    public Uri getPhotoUrl() { return photoUrl; }
}
