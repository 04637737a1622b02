package app.chat.firebase;

/**
 * On success, passes true to the emitter and ignores the task result.
 */
public final class BooleanSuccessListener2<TResult> implements e.g.a.b.k.g {
  public final w.c.o emitter;

  public BooleanSuccessListener2(w.c.o emitter) {
    this.emitter = emitter;
  }

  @Override
  public void d(Object result) {
    ((w.c.v.e.d.a.a_2) this.emitter).b(true);
  }
}
