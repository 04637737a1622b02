/*
 * Holds an emitter. When e receives an exception, it checks that the exception is non-null and
 * passes it to the emitter's a method.
 */
package app.chat.firebase;

import y.j.b.Intrinsics;

public final class SingleErrorListener implements e.g.a.b.k.f {
    public final w.c.o emitter;

    public SingleErrorListener(w.c.o emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void e(Exception it) {
        Intrinsics.e(it, "it");
        ((w.c.v.e.d.a.a_2) this.emitter).a(it);
    }
}
