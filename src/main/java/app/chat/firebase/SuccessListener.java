package app.chat.firebase;

/**
 * The task result is ignored, and only the emitter is signalled.
 */
public final class SuccessListener<TResult> implements e.g.a.b.k.g {
    public final w.c.c emitter;

    public SuccessListener(w.c.c emitter) {
        this.emitter = emitter;
    }

    @Override
    public void d(Object result) {
        ((w.c.v.e.a.a.a_2) this.emitter).a();
    }
}
