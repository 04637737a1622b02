package app.chat.firebase;

/**
 * Runs after the stored file is deleted and appends the message to the personal chat list.
 */
public final class SendListener implements e.g.a.b.k.g {
  public final PersonalChatMessageSender sender;
  public final e.g.c.y.l_2 personalChatRef;
  public final w.c.c emitter;

  public SendListener(PersonalChatMessageSender sender, e.g.c.y.l_2 personalChatRef,
      w.c.c emitter) {
    this.sender = sender;
    this.personalChatRef = personalChatRef;
    this.emitter = emitter;
  }

  /**
   * Writes the message map under "list". MessageSuccessListener or MessageFailureListener then
   * signals the emitter.
   */
  @Override
  public void d(Object result) {
    ((e.g.a.b.k.m0) this.personalChatRef.h("list",
        e.g.c.y.q.a(this.sender.personalChatModel.toMap())))
        .i(e.g.a.b.k.l_2.a, new MessageSuccessListener<>(this))
        .g(e.g.a.b.k.l_2.a, new MessageFailureListener(this));
  }
}
