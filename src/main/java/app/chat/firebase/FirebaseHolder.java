/*
 * Lazily obtains the default Firestore and Firebase Storage instances on first request and caches
 * them in fields. Later calls return the cached objects, and the instance getters just delegate to
 * the static ones.
 */
package app.chat.firebase;

import com.google.firebase.firestore.FirebaseFirestore;

public final class FirebaseHolder {
  private FirebaseFirestore firestore;
  /**
   * Public and settable from outside; getStorage only fills it while it is still null.
   */
  public com.google.firebase.storage.FirebaseStorage storage;

  /**
   * First call stores FirebaseFirestore.getInstance(); later calls skip that and reuse the field.
   * checkNotNull throws if the stored value is still null.
   */
  public static final FirebaseFirestore getFirestore(FirebaseHolder firebaseHolder) {
    if (firebaseHolder.firestore == null) {
      firebaseHolder.firestore = FirebaseFirestore.getInstance();
    }
    FirebaseFirestore firebaseFirestore = firebaseHolder.firestore;
    kotlin.jvm.internal.Intrinsics.checkNotNull(firebaseFirestore);
    return firebaseFirestore;
  }

  public static final com.google.firebase.storage.FirebaseStorage getStorage(FirebaseHolder firebaseHolder) {
    if (firebaseHolder.storage == null) {
      firebaseHolder.storage = com.google.firebase.storage.FirebaseStorage.getInstance();
    }
    com.google.firebase.storage.FirebaseStorage storage = firebaseHolder.storage;
    kotlin.jvm.internal.Intrinsics.checkNotNull(storage);
    return storage;
  }

  public final FirebaseFirestore getFirestore() { return getFirestore(this); }

  public final com.google.firebase.storage.FirebaseStorage getStorage() { return getStorage(this); }
}
