package app.chat.firebase;

/**
 * Passes the task's exception to the emitter through a(exc), not b.
 */
public final class EmitterFailureListener implements e.g.a.b.k.f {
  public final w.c.o emitter;

  public EmitterFailureListener(w.c.o emitter) {
    this.emitter = emitter;
  }

  @Override
  public final void e(Exception exc) {
    y.j.b.e_2.e(exc, "it");
    ((w.c.v.e.d.a.a_2) this.emitter).a(exc);
  }
}
