/*
 * Appends one chat message to the "list" arrays of two personal chat documents, one under each
 * user. A single batch does this, so both documents change or neither does. The Completable
 * finishes through SuccessListener or FailureListener, which are attached after the batch is
 * started.
 */
package app.chat.firebase;

import app.chat.model.PersonalMessage;

import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

/**
 * Writes the message entry into both users' personalChats documents. SuccessListener is called on
 * success and FailureListener on failure.
 */
public final class PersonalChatMessageWriter implements io.reactivex.CompletableOnSubscribe {
    public final FirebaseRepository repository;
    public final String myUserId;
    public final String myChatId;
    public final String otherUserId;
    public final String otherChatId;
    public final PersonalMessage chatMessage;

    public PersonalChatMessageWriter(FirebaseRepository repository, String myUserId, String myChatId, String otherUserId, String otherChatId, PersonalMessage chatMessage) {
        this.repository = repository;
        this.myUserId = myUserId;
        this.myChatId = myChatId;
        this.otherUserId = otherUserId;
        this.otherChatId = otherChatId;
        this.chatMessage = chatMessage;
    }

    @Override
    public final void subscribe(io.reactivex.CompletableEmitter emitter) {
        // A null emitter throws before any Firestore call.
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // The document path is users, then myUserId, then personalChats, then myChatId. The other
        // user's path uses otherUserId and otherChatId.
        final com.google.firebase.firestore.DocumentReference myChatRef = FirebaseRepository.getFirestore(this.repository).collection("users").document(this.myUserId).collection("personalChats").document(this.myChatId);
        Intrinsics.checkNotNullExpressionValue(myChatRef, "getFirebaseInstance()\n  …tedPersonalChatIdForMine)");
        final com.google.firebase.firestore.DocumentReference otherChatRef = FirebaseRepository.getFirestore(this.repository).collection("users").document(this.otherUserId).collection("personalChats").document(this.otherChatId);
        Intrinsics.checkNotNullExpressionValue(otherChatRef, "getFirebaseInstance()\n  …onalChatIdForOtherPerson)");
        // Writes the "list" field of both users' personal chat documents together
        com.google.android.gms.tasks.Task<Void> task = FirebaseRepository.getFirestore(this.repository).runBatch(new com.google.firebase.firestore.WriteBatch.Function() {
            @Override
            public final void apply(com.google.firebase.firestore.WriteBatch batch) {
                Intrinsics.checkNotNullParameter(batch, "it");
                // Both entries come from the same chatMessage, so both users get the same list
                // entry.
                batch.update(myChatRef, "list", com.google.firebase.firestore.FieldValue.arrayUnion(PersonalChatMessageWriter.this.chatMessage.toMap()));
                // arrayUnion adds the map only if no equal element is already in the list, so
                // resending an identical message leaves both lists unchanged. update needs each
                // document to exist, so one missing chat document fails the whole batch and
                // neither list changes.
                batch.update(otherChatRef, "list", com.google.firebase.firestore.FieldValue.arrayUnion(PersonalChatMessageWriter.this.chatMessage.toMap()));
            }
        });
        SuccessListener successListener = new SuccessListener<>(emitter);
        // Throws NullPointerException if runBatch gave no task, before any listener is attached.
        Objects.requireNonNull(task);
        // Both callbacks run on the main thread, so the emitter is signalled there.
        Executor executor = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;
        // Both listeners run on the same executor and forward to this emitter.
        task.addOnSuccessListener(executor, successListener);
        task.addOnFailureListener(executor, new FailureListener(emitter));
    }
}
