package app.chat.firebase;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Returns a string with the current user id in firebase.
 *
 */
public final class UserIdProvider {

    /**
     * Only call while a user is signed in; getCurrentUser() is null otherwise.
     */
    public final String getUid() {
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        return uid;
    }

    public final String getCurrentUserId() {
        return getUid();
    }

    public final String getUserId() {
        return getUid();
    }
}
