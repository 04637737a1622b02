package app.chat.firebase;

/**
 * Calls a() on the SendListener's emitter once the list write succeeds, ignoring the result.
 */
public final class MessageSuccessListener<TResult> implements e.g.a.b.k.g {
  public final SendListener sendListener;

  public MessageSuccessListener(SendListener sendListener) {
    this.sendListener = sendListener;
  }

  @Override
  public void d(Object result) {
    ((w.c.v.e.a.a.a_2) this.sendListener.emitter).a();
  }
}
