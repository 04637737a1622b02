/*
 * Second step of the profile picture flow. It carries the shared URL holders and the emitter from
 * PhotoUploadSource into the thumbnail deletion and its listeners.
 */
package app.chat.firebase;

/**
 * Second step of PhotoUploadSource. It runs only after the profile picture step succeeds, then
 * calls delete() on the thumbnail reference.
 */
public final class ThumbnailUploadListener<TResult> implements com.google.android.gms.tasks.OnSuccessListener {
  public final PhotoUploadSource source;
  public final com.google.firebase.storage.StorageReference thumbnailRef;
  public final String userId;
  public final io.reactivex.SingleEmitter emitter;
  public final kotlin.jvm.internal.Ref.ObjectRef profilePictureUrl;
  public final kotlin.jvm.internal.Ref.ObjectRef thumbnailUrl;
  /**
   * Points to the same holder object as profilePictureUrl, so updates through either field are
   * seen by both.
   */
  public final kotlin.jvm.internal.Ref.ObjectRef profilePictureState;
  /**
   * Points to the same holder object as thumbnailUrl.
   */
  public final kotlin.jvm.internal.Ref.ObjectRef thumbnailState;

  public ThumbnailUploadListener(PhotoUploadSource photoUploadSource,
      com.google.firebase.storage.StorageReference thumbnailRef, String userId, io.reactivex.SingleEmitter emitter, kotlin.jvm.internal.Ref.ObjectRef profilePictureUrl,
      kotlin.jvm.internal.Ref.ObjectRef thumbnailUrl) {
    this.source = photoUploadSource;
    this.thumbnailRef = thumbnailRef;
    this.userId = userId;
    this.emitter = emitter;
    this.profilePictureUrl = profilePictureUrl;
    this.thumbnailUrl = thumbnailUrl;
    this.profilePictureState = profilePictureUrl;
    this.thumbnailState = thumbnailUrl;
  }

  /**
   * Deletes the thumbnail. On success, UploadPicturesListener continues the flow; on failure,
   * ProfileUploadErrorListener handles it. Both run on the main thread and receive this listener
   * for its shared state.
   */
  @Override
  public void onSuccess(Object result) {
    this.thumbnailRef.delete()
        .addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, new UploadPicturesListener<>(this))
        .addOnFailureListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, new ProfileUploadErrorListener(this));
  }
}
