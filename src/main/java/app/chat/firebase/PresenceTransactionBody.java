/*
 * Batch body that stamps the current time on a user's presence in two places: a field named by the
 * user's id in one shared presence document, and presenceTimestamp in that user's own document.
 */
package app.chat.firebase;

public final class PresenceTransactionBody implements com.google.firebase.firestore.WriteBatch.Function {
    public final com.google.firebase.firestore.DocumentReference presenceDocRef;
    public final String currentUserId;
    public final com.google.firebase.firestore.DocumentReference userDocRef;

    @Override
    public final void apply(com.google.firebase.firestore.WriteBatch batch) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(batch, "it");
        //get current time
        long currentTimeMillis = System.currentTimeMillis();
        // The time is read once and written to both documents, so in the same batch they get the
        // same value; update fails on a missing document, and that fails the whole batch.
        batch.update(presenceDocRef, currentUserId, currentTimeMillis);
        batch.update(userDocRef, "presenceTimestamp", currentTimeMillis);
    }

    public PresenceTransactionBody(com.google.firebase.firestore.DocumentReference presenceDocRef, String currentUserId, com.google.firebase.firestore.DocumentReference userDocRef) {
        this.presenceDocRef = presenceDocRef;
        this.currentUserId = currentUserId;
        this.userDocRef = userDocRef;
    }
}
