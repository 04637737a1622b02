package app.chat.firebase;

import y.j.b.Intrinsics;

/**
 * A failed task emits an empty string, but on both paths storageRef.g() is returned as the next
 * task.
 */
public final class DownloadUrlContinuation<TResult, TContinuationResult> implements e.g.a.b.k.b {
    public final w.c.o emitter;
    public final e.g.c.g0.a0_2 storageRef;

    public DownloadUrlContinuation(w.c.o emitter, e.g.c.g0.a0_2 storageRef) {
        this.emitter = emitter;
        this.storageRef = storageRef;
    }

    @Override
    public Object a(e.g.a.b.k.j task) {
        Intrinsics.e(task, "task");
        if (!task.r()) {
            ((w.c.v.e.d.a.a_2) this.emitter).b("");
        }
        return this.storageRef.g();
    }
}
