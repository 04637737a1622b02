package app.chat.firebase;

import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Each getter creates its field on first use and returns that same instance on every later call.
 */
public final class FirebaseHolder {
  public FirebaseFirestore firestore;
  public e.g.c.g0.t_2 storage;

  public static final FirebaseFirestore getFirestore(FirebaseHolder firebaseHolder) {
    if (firebaseHolder.firestore == null) {
      firebaseHolder.firestore = FirebaseFirestore.c();
    }
    FirebaseFirestore firebaseFirestore = firebaseHolder.firestore;
    y.j.b.e_2.c(firebaseFirestore);
    return firebaseFirestore;
  }

  public static final e.g.c.g0.t_2 getStorage(FirebaseHolder firebaseHolder) {
    if (firebaseHolder.storage == null) {
      firebaseHolder.storage = e.g.c.g0.t_2.c();
    }
    e.g.c.g0.t_2 storage = firebaseHolder.storage;
    y.j.b.e_2.c(storage);
    return storage;
  }
}
