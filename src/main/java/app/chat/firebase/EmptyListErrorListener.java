package app.chat.firebase;

import java.util.ArrayList;

import y.j.b.Intrinsics;

/**
 * A failure is turned into an empty list emission, and the exception is dropped.
 */
public final class EmptyListErrorListener implements e.g.a.b.k.f {
    public final w.c.o emitter;

    public EmptyListErrorListener(w.c.o emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void e(Exception it) {
        Intrinsics.e(it, "it");
        ((w.c.v.e.d.a.a_2) this.emitter).b(new ArrayList<>());
    }
}
