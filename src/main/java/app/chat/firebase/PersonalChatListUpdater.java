package app.chat.firebase;

import app.common.util.CollectionUtils;

/**
 * Writes the "list" field of users/{current user}/personalChats/{personalChatId} and reports the
 * write's success or failure to the emitter.
 */
public final class PersonalChatListUpdater implements w.c.e_2 {
  public final FirebaseRepository repository;
  public final String personalChatId;

  public PersonalChatListUpdater(FirebaseRepository firebaseRepository, String chatId) {
    this.repository = firebaseRepository;
    this.personalChatId = chatId;
  }

  @Override
  public final void a(w.c.c emitter) {
    y.j.b.e_2.e(emitter, "emitter");
    // The document path uses the repository's cached user id.
    String userId = this.repository.cache.getCurrentUserId();
    // Clears the message list of the personal chat
    ((e.g.a.b.k.m0) FirebaseRepository.getFirestore(this.repository).a("users").e(userId)
        .c("personalChats").e(this.personalChatId)
        .i(CollectionUtils.mapOf(new y.c<>("list", y.g.e_2.p))))
        .i(e.g.a.b.k.l_2.a, new UpdateSuccessListener<>(emitter))
        .g(e.g.a.b.k.l_2.a, new UpdateFailureListener(emitter));
  }
}
