/*
 * Creates a Completable that records the signed-in user's presence. On subscribe it resolves the
 * user's id, builds references to the shared presence document and to the user's own document, and
 * runs PresenceTransactionBody as one Firestore batch. Success completes the Completable and
 * failure errors it, both delivered on the main thread through the two Presence listeners. Each
 * subscription writes a fresh timestamp.
 */
package app.chat.firebase;

import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.Executor;

public final class PresenceUpdater implements io.reactivex.CompletableOnSubscribe {
    public final FirebaseProvider firebaseHelper;

    @Override
    public final void subscribe(io.reactivex.CompletableEmitter emitter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emitter, "emitter");
        com.google.firebase.auth.FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        // With no current user, requireNonNull throws, and Completable.create ends the stream
        // with that error before any write.
        java.util.Objects.requireNonNull(currentUser);
        // Past the check above, the user is non-null, so this is just the uid as a string.
        final String currentUserId = String.valueOf(currentUser != null ? currentUser.getUid() : null);
        // Every user's presence lives in this one document, one field per user id.
        final com.google.firebase.firestore.DocumentReference presenceDocRef = FirebaseProvider.getFirestore(firebaseHelper).collection("userPresenceInfo").document("allUsersPresenceInfo");
        final com.google.firebase.firestore.DocumentReference userDocRef = FirebaseProvider.getFirestore(firebaseHelper).collection("users").document(currentUserId);
        com.google.android.gms.tasks.Task<Void> task =
            FirebaseProvider.getFirestore(firebaseHelper).runBatch(new PresenceTransactionBody(presenceDocRef, currentUserId, userDocRef));
        Executor executor = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor, new PresenceSuccessListener<>(emitter));
        task.addOnFailureListener(executor, new PresenceFailureListener(emitter));
    }

    public PresenceUpdater(FirebaseProvider helper) {
        this.firebaseHelper = helper;
    }
}
