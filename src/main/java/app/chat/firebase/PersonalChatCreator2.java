package app.chat.firebase;

import app.chat.model.PersonalChatInitiatedResponse;

import java.util.Map;

/**
 * Creates the two mirrored personal chat documents in one transaction, one under each user. Emits
 * the two ids and the other user's thumb.
 */
public final class PersonalChatCreator2<T> implements w.c.q<PersonalChatInitiatedResponse> {
  public final FirebaseRepository repository;
  public final String otherUserId;
  public final String myUsername;
  public final String myThumb;
  public final String otherUsername;
  public final String otherThumb;

  public PersonalChatCreator2(FirebaseRepository firebaseRepository, String otherUserId,
      String myUsername, String myThumb, String otherUsername, String otherThumb) {
    this.repository = firebaseRepository;
    this.otherUserId = otherUserId;
    this.myUsername = myUsername;
    this.myThumb = myThumb;
    this.otherUsername = otherUsername;
    this.otherThumb = otherThumb;
  }

  @Override
  public final void a(w.c.o<PersonalChatInitiatedResponse> emitter) {
    y.j.b.e_2.e(emitter, "emitter");
    String userId = this.repository.cache.getCurrentUserId();
    String otherUserId = this.otherUserId;
    // Each side stores its partner's details. For example, the document under user B for chat with
    // A holds userId A, A's username and A's thumb.
    Map chatForOtherUser = y.g.c.a(new y.c[] {new y.c<>("userId", userId),
        new y.c<>("username", this.myUsername), new y.c<>("thumb", this.myThumb),
        new y.c<>("list", y.g.e_2.p)});
    Map chatForMe = y.g.c.a(new y.c[] {new y.c<>("userId", this.otherUserId),
        new y.c<>("username", this.otherUsername), new y.c<>("thumb", this.otherThumb),
        new y.c<>("list", y.g.e_2.p)});
    // Both documents are keyed by the partner's id, giving users/A/personalChats/B and
    // users/B/personalChats/A.
    e.g.c.y.l_2 myPersonalChatRef = FirebaseRepository.getFirestore(this.repository).a("users")
        .e(userId).c("personalChats").e(otherUserId);
    y.j.b.e_2.d(myPersonalChatRef, "getFirebaseInstance()\n  \u2026ratedPersonalChatIDForMe)");
    e.g.c.y.l_2 otherUserPersonalChatRef = FirebaseRepository.getFirestore(this.repository)
        .a("users").e(this.otherUserId).c("personalChats").e(userId);
    y.j.b.e_2.d(otherUserPersonalChatRef,
        "getFirebaseInstance()\n  \u2026onalChatIDForOtherPerson)");
    ((e.g.a.b.k.m0) FirebaseRepository.getFirestore(this.repository).f(
        new ChatCreateTransaction<>(myPersonalChatRef, otherUserPersonalChatRef, chatForMe,
            chatForOtherUser)))
        .i(e.g.a.b.k.l_2.a, new e.g.a.b.k.g() {
          @Override
          public void d(Object result) {
            // This is emitted even when both documents already existed and the transaction wrote
            // nothing.
            PersonalChatInitiatedResponse personalChatInitiatedResponse =
                new PersonalChatInitiatedResponse(otherUserId, userId,
                    PersonalChatCreator2.this.otherThumb);
            ((w.c.v.e.d.a.a_2) emitter).b(personalChatInitiatedResponse);
          }
        }).g(e.g.a.b.k.l_2.a, new ChatCreateFailureListener(emitter));
  }
}
