package app.chat.firebase;

import y.j.b.Intrinsics;

/**
 * Passes the task's exception to the emitter it was built with.
 */
public final class FailureListener implements e.g.a.b.k.f {
    public final w.c.c emitter;

    public FailureListener(w.c.c emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void e(Exception it) {
        Intrinsics.e(it, "it");
        ((w.c.v.e.a.a.a_2) this.emitter).b(it);
    }
}
