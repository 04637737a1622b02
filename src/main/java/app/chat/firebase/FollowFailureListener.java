package app.chat.firebase;

/**
 * Passes the write exception to the emitter instead of emitting false.
 */
public final class FollowFailureListener implements e.g.a.b.k.f {
    public final w.c.o emitter;

    @Override
    public final void e(Exception it) {
        y.j.b.e_2.e(it, "it");
        //following is not done successfully.
        ((w.c.v.e.d.a.a_2) emitter).a(it);
    }

    public FollowFailureListener(w.c.o emitter) {
        this.emitter = emitter;
    }
}
