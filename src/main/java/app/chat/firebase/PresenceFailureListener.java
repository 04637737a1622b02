package app.chat.firebase;

/**
 * Forwards the write exception, so the presence stream ends with an error.
 */
public final class PresenceFailureListener implements e.g.a.b.k.f {
    public final w.c.c emitter;

    @Override
    public final void e(Exception it) {
        y.j.b.e_2.e(it, "it");
        //presence data of user is not updated
        ((w.c.v.e.a.a.a_2) emitter).b(it);
    }

    public PresenceFailureListener(w.c.c emitter) {
        this.emitter = emitter;
    }
}
