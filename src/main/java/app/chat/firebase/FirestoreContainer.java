/*
 * Holds a Firestore instance that NotificationsCompletable fills on first use, then reuses.
 */
package app.chat.firebase;

import com.google.firebase.firestore.FirebaseFirestore;

public final class FirestoreContainer {
    public FirebaseFirestore firestore;
}
