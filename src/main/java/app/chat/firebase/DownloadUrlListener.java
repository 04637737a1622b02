package app.chat.firebase;

import android.net.Uri;

import y.j.b.Intrinsics;

/**
 * Emits the URL string on success and an empty string on failure, so this listener emits a value
 * on both paths.
 */
public final class DownloadUrlListener<TResult> implements e.g.a.b.k.e_2<Uri> {
    public final w.c.o emitter;

    public DownloadUrlListener(w.c.o emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void a(e.g.a.b.k.j<Uri> taskOne) {
        Intrinsics.e(taskOne, "taskOne");
        if (taskOne.r()) {
            String url = taskOne.n().toString();
            Intrinsics.d(url, "taskOne.result.toString()");
            ((w.c.v.e.d.a.a_2) this.emitter).b(url);
            return;
        }
        ((w.c.v.e.d.a.a_2) this.emitter).b("");
    }
}
