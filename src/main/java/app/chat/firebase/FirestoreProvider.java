/*
 * Lazily caches the default Firestore instance in the provider's field: the first getFirestore
 * call fetches it, and later calls return the stored one.
 */
package app.chat.firebase;

import com.google.firebase.firestore.FirebaseFirestore;

public final class FirestoreProvider {
    public static final FirebaseFirestore getFirestore(FirestoreProvider provider) {
        if (provider.firestore == null) {
            provider.firestore = FirebaseFirestore.getInstance();
        }
        FirebaseFirestore firebaseFirestore = provider.firestore;
        return firebaseFirestore;
    }

    public FirebaseFirestore firestore;
}
