package app.chat.firebase;

import android.net.Uri;

import y.j.b.Intrinsics;

/**
 * Takes the picture's URL task, stores the URL and starts the thumbnail upload. If the task
 * failed, it emits resultJson instead.
 */
public final class PictureUploadListener<TResult> implements e.g.a.b.k.e_2<Uri> {
    public final ProfilePictureUploader uploader;
    public final y.j.b.g pictureUrlRef;
    public final e.g.c.g0.a0_2 thumbnailStorageRef;
    public final w.c.o emitter;
    public final y.j.b.g thumbnailUrlRef;

    public PictureUploadListener(ProfilePictureUploader uploader, y.j.b.g pictureUrlRef, e.g.c.g0.a0_2 thumbnailStorageRef, w.c.o emitter, y.j.b.g thumbnailUrlRef) {
        this.uploader = uploader;
        this.pictureUrlRef = pictureUrlRef;
        this.thumbnailStorageRef = thumbnailStorageRef;
        this.emitter = emitter;
        this.thumbnailUrlRef = thumbnailUrlRef;
    }

    @Override
    public final void a(e.g.a.b.k.j<Uri> task) {
        Intrinsics.e(task, "task");
        if (task.r()) {
            // The URL is stored before the thumbnail work starts so that ThumbnailUrlListener can
            // read it.
            this.pictureUrlRef.p = task.n().toString();
            e.g.c.g0.b0 uploadTaskThumbnail = this.thumbnailStorageRef.m(this.uploader.thumbnailUri);
            Intrinsics.d(uploadTaskThumbnail, "thumbnailStorageRef.putFile(thumbnail)");
            // The continuation and the URL listener both hold this listener to reach the shared
            // holders, the emitter and uploader.resultJson.
            e.g.a.b.k.j uploadTaskThumbnail2 = uploadTaskThumbnail.u(null, new ThumbnailUploadContinuation<>(this));
            uploadTaskThumbnail2.d(new ThumbnailUrlListener<>(this));
            Intrinsics.d(uploadTaskThumbnail2, "uploadTaskThumbnail.cont…                        }");
            return;
        }
        w.c.o observer = this.emitter;
        ((w.c.v.e.d.a.a_2) observer).b(this.uploader.resultJson);
    }
}
