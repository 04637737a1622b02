package app.chat.firebase;

/**
 * Reports a failed delete through b(exc). When that happens, the chat list write is never started.
 */
public final class SendFailureListener implements e.g.a.b.k.f {
  public final w.c.c emitter;

  public SendFailureListener(w.c.c emitter) {
    this.emitter = emitter;
  }

  @Override
  public final void e(Exception exc) {
    y.j.b.e_2.e(exc, "it");
    ((w.c.v.e.a.a.a_2) this.emitter).b(exc);
  }
}
