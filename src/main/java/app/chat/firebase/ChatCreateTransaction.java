/*
 * Creates a two-sided personal chat inside a Firestore transaction, writing a document for each
 * participant. Both documents are read first, and a side is written only if its snapshot does not
 * exist yet. Existing chats are left untouched, so running it again for the same pair writes
 * nothing new.
 */
package app.chat.firebase;

import java.util.Map;

public final class ChatCreateTransaction<TResult> implements com.google.firebase.firestore.Transaction.Function {
  public final com.google.firebase.firestore.DocumentReference myPersonalChatRef;
  public final com.google.firebase.firestore.DocumentReference otherUserPersonalChatRef;
  /**
   * Map written as the whole content of myPersonalChatRef when that document is missing.
   */
  public final Map chatForMe;
  /**
   * Map written as the whole content of otherUserPersonalChatRef when that document is missing.
   */
  public final Map chatForOtherUser;

  public ChatCreateTransaction(com.google.firebase.firestore.DocumentReference myPersonalChatRef,
      com.google.firebase.firestore.DocumentReference otherUserPersonalChatRef, Map chatForMe, Map chatForOtherUser) {
    this.myPersonalChatRef = myPersonalChatRef;
    this.otherUserPersonalChatRef = otherUserPersonalChatRef;
    this.chatForMe = chatForMe;
    this.chatForOtherUser = chatForOtherUser;
  }

  @Override
  public Object apply(com.google.firebase.firestore.Transaction transaction) throws com.google.firebase.firestore.FirebaseFirestoreException {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transaction, "it");
    com.google.firebase.firestore.DocumentSnapshot mySnapshot = transaction.get(this.myPersonalChatRef);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mySnapshot, "it.get(myPersonalChatRef)");
    // Both reads happen before any set call, since Firestore transactions require every read to
    // come before the writes; the function may be rerun if the documents change during the
    // transaction.
    com.google.firebase.firestore.DocumentSnapshot otherUserSnapshot = transaction.get(this.otherUserPersonalChatRef);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(otherUserSnapshot, "it.get(otherUserPersonalChatRef)");
    // Each side of the chat is only created when it does not exist yet
    if (!mySnapshot.exists()) {
      transaction.set(this.myPersonalChatRef, this.chatForMe);
    }
    if (!otherUserSnapshot.exists()) {
      transaction.set(this.otherUserPersonalChatRef, this.chatForOtherUser);
    }
    // Returns Unit, so the transaction result carries no data and callers only learn success or
    // failure.
    return kotlin.Unit.INSTANCE;
  }
}
