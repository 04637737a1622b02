/*
 * Lazily gets and caches the default Firestore and Storage instances. Each static getter fills its
 * public field on the first call and returns the cached value after that; the instance getters
 * only delegate to the static ones. There is no locking, so two first calls at the same time can
 * each call getInstance.
 */
package app.chat.firebase;

import com.google.firebase.firestore.FirebaseFirestore;

import kotlin.jvm.internal.Intrinsics;

public final class FirebaseProvider {
    public FirebaseFirestore firestore;
    public com.google.firebase.storage.FirebaseStorage storage;

    public static final FirebaseFirestore getFirestore(FirebaseProvider firebase) {
        if (firebase.firestore == null) {
            firebase.firestore = FirebaseFirestore.getInstance();
        }
        FirebaseFirestore firebaseFirestore = firebase.firestore;
        // Throws a NullPointerException if the field is still null after the lazy assignment.
        Intrinsics.checkNotNull(firebaseFirestore);
        return firebaseFirestore;
    }

    public static final com.google.firebase.storage.FirebaseStorage getStorage(FirebaseProvider firebase) {
        if (firebase.storage == null) {
            firebase.storage = com.google.firebase.storage.FirebaseStorage.getInstance();
        }
        com.google.firebase.storage.FirebaseStorage storage = firebase.storage;
        Intrinsics.checkNotNull(storage);
        return storage;
    }

    public final FirebaseFirestore getFirestore() { return getFirestore(this); }

    public final com.google.firebase.storage.FirebaseStorage getStorage() { return getStorage(this); }
}
