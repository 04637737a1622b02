/*
 * Holds one Firestore instance in a public mutable field, with no logic of its own.
 */
package app.chat.firebase;

import com.google.firebase.firestore.FirebaseFirestore;

public final class SpareFirestoreHolder {
    /**
     * Starts as null, so readers must check or assign it first.
     */
    public FirebaseFirestore firestore;
}
