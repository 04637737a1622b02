package app.chat.firebase;

/**
 * Forwards the task's exception to the emitter through b(exc).
 */
public final class UpdateFailureListener implements e.g.a.b.k.f {
  public final w.c.c emitter;

  public UpdateFailureListener(w.c.c emitter) {
    this.emitter = emitter;
  }

  @Override
  public final void e(Exception exc) {
    y.j.b.e_2.e(exc, "it");
    ((w.c.v.e.a.a.a_2) this.emitter).b(exc);
  }
}
