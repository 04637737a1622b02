package app.chat.firebase;

import y.j.b.Intrinsics;

/**
 * Passes the failure exception through to the emitter unchanged.
 */
public final class SubjectErrorListener implements e.g.a.b.k.f {
    public final w.c.o emitter;

    public SubjectErrorListener(w.c.o emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void e(Exception it) {
        Intrinsics.e(it, "it");
        ((w.c.v.e.d.a.a_2) this.emitter).a(it);
    }
}
