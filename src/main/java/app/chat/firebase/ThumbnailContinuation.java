package app.chat.firebase;

/**
 * Runs after the thumbnail upload. It emits failureResult if the upload failed, and returns the
 * thumbnail URL lookup either way.
 */
public final class ThumbnailContinuation<TResult, TContinuationResult>
    implements e.g.a.b.k.b {
  public final PostPhotoUrlListener photoUrlListener;

  public ThumbnailContinuation(PostPhotoUrlListener postPhotoUrlListener) {
    this.photoUrlListener = postPhotoUrlListener;
  }

  @Override
  public Object a(e.g.a.b.k.j taskThumbnail) {
    y.j.b.e_2.e(taskThumbnail, "taskThumbnail");
    if (!taskThumbnail.r()) {
      PostPhotoUrlListener listener = this.photoUrlListener;
      ((w.c.v.e.d.a.a_2) listener.emitter).b(listener.uploader.failureResult);
    }
    return this.photoUrlListener.thumbnailRef.g();
  }
}
