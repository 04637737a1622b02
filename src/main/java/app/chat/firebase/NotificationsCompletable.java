/*
 * Clears the signed-in user's notification list in Firestore when the Completable is subscribed.
 * It reads the user id from FirebaseAuth, takes the Firestore instance cached in a shared
 * FirestoreContainer, and routes the update's outcome to listeners that complete or fail the
 * emitter.
 */
package app.chat.firebase;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import kotlin.collections.CollectionsKt;

public final class NotificationsCompletable implements CompletableOnSubscribe {

    public final FirestoreContainer holder;

    @Override
    public final void subscribe(final CompletableEmitter emitter) {
        // A user must be signed in, since getCurrentUser returns null when no one is.
        final String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirestoreContainer container = this.holder;
        FirebaseFirestore firebaseFirestore;
        if (container.firestore == null) {
            container.firestore = FirebaseFirestore.getInstance();
            firebaseFirestore = container.firestore;
        } else {
            firebaseFirestore = container.firestore;
        }
        // update fails if allNotifications does not exist; only the list field is emptied, leaving
        // other fields untouched.
        firebaseFirestore.collection("users").document(uid).collection("notifications").document("allNotifications").update
            ("list", CollectionsKt.emptyList()).addOnSuccessListener(new NotificationsSuccessListener<>(emitter)).addOnFailureListener(new NotificationsFailureListener(emitter));
    }

    public NotificationsCompletable(FirestoreContainer holder) {
        this.holder = holder;
    }
}
