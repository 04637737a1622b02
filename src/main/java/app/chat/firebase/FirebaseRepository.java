/*
 * Lazily caches the default Firestore and Storage instances the same way FirebaseProvider does. It
 * also holds a UserIdProvider and two public fields for Firestore listener registrations, one for
 * a chat and one for the chat list.
 */
package app.chat.firebase;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

import kotlin.jvm.internal.Intrinsics;

public final class FirebaseRepository {
    public final UserIdProvider userIdProvider = new UserIdProvider();
    public com.google.firebase.firestore.ListenerRegistration chatRegistration;
    public FirebaseFirestore firestore;
    public com.google.firebase.firestore.ListenerRegistration chatListRegistration;
    public FirebaseStorage storage;

    public static final FirebaseFirestore getFirestore(FirebaseRepository rep) {
        if (rep.firestore == null) {
            rep.firestore = FirebaseFirestore.getInstance();
        }
        FirebaseFirestore firestore = rep.firestore;
        Intrinsics.checkNotNull(firestore);
        return firestore;
    }

    public static final FirebaseStorage getStorage(FirebaseRepository rep) {
        if (rep.storage == null) {
            rep.storage = FirebaseStorage.getInstance();
        }
        // Unlike getFirestore, this returns the storage field without a non-null check.
        return rep.storage;
    }

    public final FirebaseFirestore getFirestore() { return getFirestore(this); }

    public final FirebaseStorage getStorage() { return getStorage(this); }
}
