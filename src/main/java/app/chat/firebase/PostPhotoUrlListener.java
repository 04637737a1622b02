/*
 * Second stage of the post photo upload. It receives the original photo's download URL and records
 * it in the shared photoUrl holder, then starts the thumbnail upload. The thumbnail is chained
 * through ThumbnailContinuation, which fetches its URL, and ThumbnailUrlListener. If the URL task
 * failed, failureResult is emitted as the Single's value instead.
 */
package app.chat.firebase;

import android.net.Uri;

public final class PostPhotoUrlListener<TResult> implements com.google.android.gms.tasks.OnCompleteListener<Uri> {
  public final PostPhotoUploader uploader;
  /**
   * Same holder object created in PostPhotoUploader.subscribe, so writes here are visible to later
   * stages.
   */
  public final kotlin.jvm.internal.Ref.ObjectRef photoUrl;
  public final com.google.firebase.storage.StorageReference thumbnailRef;
  public final io.reactivex.SingleEmitter emitter;
  public final kotlin.jvm.internal.Ref.ObjectRef thumbnailUrl;

  public PostPhotoUrlListener(PostPhotoUploader postPhotoUploader, kotlin.jvm.internal.Ref.ObjectRef photoUrl,
      com.google.firebase.storage.StorageReference thumbnailRef, io.reactivex.SingleEmitter emitter, kotlin.jvm.internal.Ref.ObjectRef thumbnailUrl) {
    this.uploader = postPhotoUploader;
    this.photoUrl = photoUrl;
    this.thumbnailRef = thumbnailRef;
    this.emitter = emitter;
    this.thumbnailUrl = thumbnailUrl;
  }

  @Override
  public final void onComplete(com.google.android.gms.tasks.Task<Uri> task) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "task");
    if (task.isSuccessful()) {
      kotlin.jvm.internal.Ref.ObjectRef photoUrlRef = this.photoUrl;
      // Stores the Uri's string form, so later stages read a String, not a Uri.
      String uri = task.getResult().toString();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uri, "task.result.toString()");
      photoUrlRef.element = uri;
      // The thumbnail file comes from the uploader and goes to the PostThumbnail path built there.
      com.google.firebase.storage.UploadTask uploadTask = this.thumbnailRef.putFile(this.uploader.thumbnail);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uploadTask, "thumbnailStorageRef.putFile(thumbnail)");
      uploadTask.continueWithTask(new ThumbnailContinuation<>(this)).addOnCompleteListener(new ThumbnailUrlListener<>(this));
      return;
    }
    // Reached only when the download-URL task failed; the chain stops here with failureResult.
    this.emitter.onSuccess(this.uploader.failureResult);
  }
}
