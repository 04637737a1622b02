package app.chat.firebase;

/**
 * Forwards the list write's exception to the SendListener's emitter through b(exc).
 */
public final class MessageFailureListener implements e.g.a.b.k.f {
  public final SendListener sendListener;

  public MessageFailureListener(SendListener sendListener) {
    this.sendListener = sendListener;
  }

  @Override
  public final void e(Exception exc) {
    y.j.b.e_2.e(exc, "it");
    ((w.c.v.e.a.a.a_2) this.sendListener.emitter).b(exc);
  }
}
