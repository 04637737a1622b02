package app.chat.firebase;

import y.j.b.Intrinsics;

/**
 * Runs after the thumbnail upload. On failure it emits resultJson, and on both paths it returns
 * thumbnailStorageRef.g().
 */
public final class ThumbnailUploadContinuation<TResult, TContinuationResult> implements e.g.a.b.k.b {
    public final PictureUploadListener listener;

    public ThumbnailUploadContinuation(PictureUploadListener pictureUploadListener) {
        this.listener = pictureUploadListener;
    }

    @Override
    public Object a(e.g.a.b.k.j taskThumbnail) {
        Intrinsics.e(taskThumbnail, "taskThumbnail");
        if (!taskThumbnail.r()) {
            w.c.o emitter = this.listener.emitter;
            ((w.c.v.e.d.a.a_2) emitter).b(this.listener.uploader.resultJson);
        }
        return this.listener.thumbnailStorageRef.g();
    }
}
