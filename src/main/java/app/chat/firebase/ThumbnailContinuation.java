/*
 * Continuation after the thumbnail upload that asks for the thumbnail's download URL and passes
 * that task on to ThumbnailUrlListener.
 */
package app.chat.firebase;

public final class ThumbnailContinuation<TResult, TContinuationResult>
    implements com.google.android.gms.tasks.Continuation {
  public final PostPhotoUrlListener photoUrlListener;

  public ThumbnailContinuation(PostPhotoUrlListener postPhotoUrlListener) {
    this.photoUrlListener = postPhotoUrlListener;
  }

  @Override
  public Object then(com.google.android.gms.tasks.Task taskThumbnail) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(taskThumbnail, "taskThumbnail");
    // A failed thumbnail upload emits the uploader's failureResult as a success value through the
    // shared emitter.
    if (!taskThumbnail.isSuccessful()) {
      PostPhotoUrlListener listener = this.photoUrlListener;
      listener.emitter.onSuccess(listener.uploader.failureResult);
    }
    return this.photoUrlListener.thumbnailRef.getDownloadUrl();
  }
}
