package app.chat.firebase;

import android.net.Uri;

/**
 * Records the photo's download URL, then starts the thumbnail upload and its URL lookup.
 */
public final class PostPhotoUrlListener<TResult> implements e.g.a.b.k.e_2<Uri> {
  public final PostPhotoUploader uploader;
  public final y.j.b.g photoUrl;
  public final e.g.c.g0.a0_2 thumbnailRef;
  public final w.c.o emitter;
  public final y.j.b.g thumbnailUrl;

  public PostPhotoUrlListener(PostPhotoUploader postPhotoUploader, y.j.b.g photoUrl,
      e.g.c.g0.a0_2 thumbnailRef, w.c.o emitter, y.j.b.g thumbnailUrl) {
    this.uploader = postPhotoUploader;
    this.photoUrl = photoUrl;
    this.thumbnailRef = thumbnailRef;
    this.emitter = emitter;
    this.thumbnailUrl = thumbnailUrl;
  }

  @Override
  public final void a(e.g.a.b.k.j<Uri> task) {
    y.j.b.e_2.e(task, "task");
    if (task.r()) {
      y.j.b.g photoUrlRef = this.photoUrl;
      String uri = task.n().toString();
      y.j.b.e_2.d(uri, "task.result.toString()");
      // Kept in the shared holder because ThumbnailUrlListener builds the final JSON from it.
      photoUrlRef.p = uri;
      e.g.c.g0.b0 uploadTask = this.thumbnailRef.m(this.uploader.thumbnail);
      y.j.b.e_2.d(uploadTask, "thumbnailStorageRef.putFile(thumbnail)");
      uploadTask.u(null, new ThumbnailContinuation<>(this)).d(new ThumbnailUrlListener<>(this));
      return;
    }
    ((w.c.v.e.d.a.a_2) this.emitter).b(this.uploader.failureResult);
  }
}
