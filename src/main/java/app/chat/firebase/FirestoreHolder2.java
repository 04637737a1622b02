package app.chat.firebase;

import com.google.firebase.firestore.FirebaseFirestore;

public final class FirestoreHolder2 {
    /**
     * Starts as null, so readers must check or assign it first.
     */
    public FirebaseFirestore firestore;
}
