/*
 * Holds one mutable Firestore reference with no initialization; code sets and reads the field
 * directly.
 */
package app.chat.firebase;

import com.google.firebase.firestore.FirebaseFirestore;

public final class FirestoreHolder {
    public FirebaseFirestore firestore;
}
