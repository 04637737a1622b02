/*
 * Completable source that empties the "list" field of one personal chat of the current user. The
 * update targets users/{userId}/personalChats/{personalChatId}. It completes or errors through
 * UpdateSuccessListener or UpdateFailureListener, both run on the main thread.
 */
package app.chat.firebase;

import app.util.CollectionUtils;

public final class PersonalChatListUpdater implements io.reactivex.CompletableOnSubscribe {
  public final FirebaseRepository repository;
  public final String personalChatId;

  public PersonalChatListUpdater(FirebaseRepository firebaseRepository, String chatId) {
    this.repository = firebaseRepository;
    this.personalChatId = chatId;
  }

  @Override
  public final void subscribe(io.reactivex.CompletableEmitter emitter) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emitter, "emitter");
    // Any user id is taken as given. Firestore update fails if the document does not exist, and
    // that failure reaches the emitter as an error.
    String userId = this.repository.userIdProvider.getCurrentUserId();
    // Clears the message list of the personal chat
    FirebaseRepository.getFirestore(this.repository).collection("users").document(userId)
        .collection("personalChats").document(this.personalChatId)
        .update(CollectionUtils.mapOf(new kotlin.Pair<>("list", kotlin.collections.CollectionsKt.emptyList())))
        .addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, new UpdateSuccessListener<>(emitter))
        .addOnFailureListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, new UpdateFailureListener(emitter));
  }
}
