package app.chat.firebase;

/**
 * Emits TRUE on success and discards the task result.
 */
public final class BooleanSuccessListener<TResult> implements e.g.a.b.k.g {
    public final w.c.o emitter;

    public BooleanSuccessListener(w.c.o emitter) {
        this.emitter = emitter;
    }

    @Override
    public void d(Object result) {
        ((w.c.v.e.d.a.a_2) this.emitter).b(Boolean.TRUE);
    }
}
