package app.chat.firebase;

import com.google.firebase.firestore.FirebaseFirestore;

import y.j.b.Intrinsics;

/**
 * Creates the Firestore and storage instances on first use and reuses them afterwards.
 */
public final class FirebaseProvider {
    public FirebaseFirestore firestore;
    public e.g.c.g0.t_2 storage;

    /**
     * Takes the provider as a parameter. Public fields set beforehand are used instead of creating
     * new instances.
     */
    public static final FirebaseFirestore getFirestore(FirebaseProvider firebase) {
        if (firebase.firestore == null) {
            firebase.firestore = FirebaseFirestore.c();
        }
        FirebaseFirestore firebaseFirestore = firebase.firestore;
        Intrinsics.c(firebaseFirestore);
        return firebaseFirestore;
    }

    public static final e.g.c.g0.t_2 getStorage(FirebaseProvider firebase) {
        if (firebase.storage == null) {
            firebase.storage = e.g.c.g0.t_2.c();
        }
        e.g.c.g0.t_2 storage = firebase.storage;
        Intrinsics.c(storage);
        return storage;
    }
}
