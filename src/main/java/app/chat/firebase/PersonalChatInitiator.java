/*
 * Sets up a one-to-one chat between the current user and another user. It builds two maps, each
 * describing the partner with an empty message list, and picks two document references keyed by
 * the partner's id. All four go to ChatCreateTransaction. Success emits a
 * PersonalChatInitiatedResponse, and failures go to ChatCreateFailureListener; both run on the
 * main thread.
 */
package app.chat.firebase;

import app.chat.model.PersonalChatInitiatedResponse;

import java.util.Map;

/**
 * Creates the two mirrored personal chat documents in one transaction, one under each user. Emits
 * the two ids and the other user's thumb.
 */
public final class PersonalChatInitiator<T> implements io.reactivex.SingleOnSubscribe<PersonalChatInitiatedResponse> {
  public final FirebaseRepository repository;
  public final String otherUserId;
  public final String myUsername;
  public final String myThumb;
  public final String otherUsername;
  public final String otherThumb;

  public PersonalChatInitiator(FirebaseRepository firebaseRepository, String otherUserId,
      String myUsername, String myThumb, String otherUsername, String otherThumb) {
    this.repository = firebaseRepository;
    this.otherUserId = otherUserId;
    this.myUsername = myUsername;
    this.myThumb = myThumb;
    this.otherUsername = otherUsername;
    this.otherThumb = otherThumb;
  }

  @Override
  public final void subscribe(io.reactivex.SingleEmitter<PersonalChatInitiatedResponse> emitter) {
    // A null emitter throws NullPointerException before any Firestore work starts.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emitter, "emitter");
    // The current user's id is read on each subscribe, not at construction.
    String userId = this.repository.userIdProvider.getCurrentUserId();
    String otherUserId = this.otherUserId;
    // Each side stores its partner's details. For example, the document under user B for chat with
    // A holds userId A, A's username and A's thumb.
    Map chatForOtherUser = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[] {new kotlin.Pair<>("userId", userId),
        new kotlin.Pair<>("username", this.myUsername), new kotlin.Pair<>("thumb", this.myThumb),
        new kotlin.Pair<>("list", kotlin.collections.CollectionsKt.emptyList())});
    Map chatForMe = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[] {new kotlin.Pair<>("userId", this.otherUserId),
        new kotlin.Pair<>("username", this.otherUsername), new kotlin.Pair<>("thumb", this.otherThumb),
        new kotlin.Pair<>("list", kotlin.collections.CollectionsKt.emptyList())});
    // Both documents are keyed by the partner's id, giving users/A/personalChats/B and
    // users/B/personalChats/A.
    com.google.firebase.firestore.DocumentReference myPersonalChatRef = FirebaseRepository.getFirestore(this.repository).collection("users")
        .document(userId).collection("personalChats").document(otherUserId);
    // These Kotlin checks throw NullPointerException if a reference is null. The message text only
    // labels that error.
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(myPersonalChatRef, "getFirebaseInstance()\n  \u2026ratedPersonalChatIDForMe)");
    com.google.firebase.firestore.DocumentReference otherUserPersonalChatRef = FirebaseRepository.getFirestore(this.repository)
        .collection("users").document(this.otherUserId).collection("personalChats").document(userId);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(otherUserPersonalChatRef,
        "getFirebaseInstance()\n  \u2026onalChatIDForOtherPerson)");
    // ChatCreateTransaction receives the two references first, then chatForMe and
    // chatForOtherUser, in matching order.
    FirebaseRepository.getFirestore(this.repository).runTransaction(
        new ChatCreateTransaction<>(myPersonalChatRef, otherUserPersonalChatRef, chatForMe,
            chatForOtherUser))
        .addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, new com.google.android.gms.tasks.OnSuccessListener() {
          @Override
          public void onSuccess(Object result) {
            // This is emitted even when both documents already existed and the transaction wrote
            // nothing.
            PersonalChatInitiatedResponse personalChatInitiatedResponse =
                new PersonalChatInitiatedResponse(otherUserId, userId,
                    PersonalChatInitiator.this.otherThumb);
            // The ids equal the two document ids. For me A and partner B, the response holds B, A
            // and B's thumb, matching users/A/personalChats/B and users/B/personalChats/A.
            emitter.onSuccess(personalChatInitiatedResponse);
          }
        }).addOnFailureListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, new ChatCreateFailureListener(emitter));
  }
}
