package app.chat.firebase;

/**
 * Emits true once the follow writes have succeeded.
 */
public final class FollowSuccessListener<TResult> implements e.g.a.b.k.g {
    public final w.c.o emitter;

    @Override
    public void d(Object result) {
        //following process has been done without errors
        ((w.c.v.e.d.a.a_2) emitter).b(Boolean.TRUE);
    }

    public FollowSuccessListener(w.c.o emitter) {
        this.emitter = emitter;
    }
}
