package app.chat.firebase;

/**
 * Runs after the stored file is deleted and removes the message from the personal chat list.
 */
public final class SendListener implements com.google.android.gms.tasks.OnSuccessListener {
  public final PhotoMessageRemover sender;
  public final com.google.firebase.firestore.DocumentReference personalChatRef;
  public final io.reactivex.CompletableEmitter emitter;

  public SendListener(PhotoMessageRemover sender, com.google.firebase.firestore.DocumentReference personalChatRef,
      io.reactivex.CompletableEmitter emitter) {
    this.sender = sender;
    this.personalChatRef = personalChatRef;
    this.emitter = emitter;
  }

  /**
   * Removes the message map from "list". MessageSuccessListener or MessageFailureListener then
   * signals the emitter.
   */
  @Override
  public void onSuccess(Object result) {
    this.personalChatRef.update("list",
        com.google.firebase.firestore.FieldValue.arrayRemove(this.sender.personalChatModel.toMap()))
        .addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, new MessageSuccessListener<>(this))
        .addOnFailureListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, new MessageFailureListener(this));
  }
}
