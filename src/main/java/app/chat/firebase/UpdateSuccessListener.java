package app.chat.firebase;

/**
 * On success, calls a() on the emitter and ignores the task result.
 */
public final class UpdateSuccessListener<TResult> implements e.g.a.b.k.g {
  public final w.c.c emitter;

  public UpdateSuccessListener(w.c.c emitter) {
    this.emitter = emitter;
  }

  @Override
  public void d(Object result) {
    ((w.c.v.e.a.a.a_2) this.emitter).a();
  }
}
