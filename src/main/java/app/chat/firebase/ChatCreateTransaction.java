package app.chat.firebase;

import java.util.Map;

/**
 * Reads both chat documents, then writes only the missing ones, so an existing list is never
 * overwritten.
 */
public final class ChatCreateTransaction<TResult> implements e.g.c.y.g0.a {
  public final e.g.c.y.l_2 myPersonalChatRef;
  public final e.g.c.y.l_2 otherUserPersonalChatRef;
  public final Map chatForMe;
  public final Map chatForOtherUser;

  public ChatCreateTransaction(e.g.c.y.l_2 myPersonalChatRef,
      e.g.c.y.l_2 otherUserPersonalChatRef, Map chatForMe, Map chatForOtherUser) {
    this.myPersonalChatRef = myPersonalChatRef;
    this.otherUserPersonalChatRef = otherUserPersonalChatRef;
    this.chatForMe = chatForMe;
    this.chatForOtherUser = chatForOtherUser;
  }

  @Override
  public Object a(e.g.c.y.g0 transaction) throws e.g.c.y.r {
    y.j.b.e_2.e(transaction, "it");
    // Both reads come before any write, since a Firestore transaction needs all reads first.
    e.g.c.y.m mySnapshot = transaction.b(this.myPersonalChatRef);
    y.j.b.e_2.d(mySnapshot, "it.get(myPersonalChatRef)");
    e.g.c.y.m otherUserSnapshot = transaction.b(this.otherUserPersonalChatRef);
    y.j.b.e_2.d(otherUserSnapshot, "it.get(otherUserPersonalChatRef)");
    // Each side of the chat is only created when it does not exist yet
    if (!mySnapshot.a()) {
      transaction.d(this.myPersonalChatRef, this.chatForMe);
    }
    if (!otherUserSnapshot.a()) {
      transaction.d(this.otherUserPersonalChatRef, this.chatForOtherUser);
    }
    // The returned value carries no data; only the success or failure is used.
    return y.f.a;
  }
}
