package app.chat.firebase;

import app.chat.model.GoogleUserDetails;
import y.j.b.Intrinsics;

/**
 * Reports the failure as a GoogleUserDetails value holding e.toString(), not as an error.
 */
public final class ExceptionMessageListener implements e.g.a.b.k.f {
    public final w.c.o emitter;

    public ExceptionMessageListener(w.c.o emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void e(Exception e) {
        Intrinsics.e(e, "e");
        ((w.c.v.e.d.a.a_2) this.emitter).b(new GoogleUserDetails(null, null, null, null, true, e.toString(), null, null, 207));
    }
}
