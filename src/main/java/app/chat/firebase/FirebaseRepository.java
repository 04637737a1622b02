package app.chat.firebase;

import com.google.firebase.firestore.FirebaseFirestore;

import y.j.b.Intrinsics;

public final class FirebaseRepository {
    public final UserIdProvider cache = new UserIdProvider();
    public e.g.c.y.w_2 chatCollection;
    public FirebaseFirestore firestore;
    public e.g.c.y.w_2 userCollection;
    public e.g.c.g0.t_2 storage;

    /**
     * Creates Firestore on the first call and returns the same instance afterwards. No other field
     * of this class is filled here.
     */
    public static final FirebaseFirestore getFirestore(FirebaseRepository rep) {
        if (rep.firestore == null) {
            rep.firestore = FirebaseFirestore.c();
        }
        FirebaseFirestore firestore = rep.firestore;
        Intrinsics.c(firestore);
        return firestore;
    }
}
