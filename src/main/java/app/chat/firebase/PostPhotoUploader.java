/*
 * Single source that uploads a post photo and its thumbnail to Firebase Storage and collects their
 * download URLs. Both files live under users/{uid}/posts/{postId}. The original is uploaded first,
 * and its download URL task is handed to PostPhotoUrlListener. That listener stores the URL,
 * uploads the thumbnail and continues the chain. Failures along the way are emitted through
 * onSuccess as failureResult, not as errors.
 */
package app.chat.firebase;

import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;

import org.json.JSONObject;

public final class PostPhotoUploader<T> implements io.reactivex.SingleOnSubscribe<JSONObject> {
  public final FirebaseHolder holder;
  public final String postId;
  /**
   * Used as the file extension of both stored names, for example "jpg" gives PostOriginalPhoto.jpg
   * and PostThumbnail.jpg.
   */
  public final String mimeType;
  public final Uri photo;
  /**
   * Value emitted through onSuccess whenever an upload or URL step fails.
   */
  public final JSONObject failureResult;
  public final Uri thumbnail;

  public PostPhotoUploader(FirebaseHolder firebaseHolder, String postId, String mimeType,
      Uri photo, JSONObject failureResult, Uri thumbnail) {
    this.holder = firebaseHolder;
    this.postId = postId;
    this.mimeType = mimeType;
    this.photo = photo;
    this.failureResult = failureResult;
    this.thumbnail = thumbnail;
  }

  @Override
  public final void subscribe(io.reactivex.SingleEmitter<JSONObject> emitter) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emitter, "emitter");
    // Mutable holders, starting as empty strings, are shared with PostPhotoUrlListener so each
    // stage can record the URL it obtains.
    kotlin.jvm.internal.Ref.ObjectRef photoUrl = new kotlin.jvm.internal.Ref.ObjectRef();
    photoUrl.element = "";
    kotlin.jvm.internal.Ref.ObjectRef thumbnailUrl = new kotlin.jvm.internal.Ref.ObjectRef();
    thumbnailUrl.element = "";
    com.google.firebase.auth.FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
    kotlin.jvm.internal.Intrinsics.checkNotNull(currentUser);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentUser, "FirebaseAuth.getInstance().currentUser!!");
    String userId = currentUser.getUid();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(userId, "FirebaseAuth.getInstance().currentUser!!.uid");
    // Example path for uid "u1", postId "p9" and mimeType "png":
    // users/u1/posts/p9/PostOriginalPhoto.png.
    com.google.firebase.storage.StorageReference photoRef = FirebaseHolder.getStorage(this.holder).getReference("users").child(userId)
        .child("posts").child(this.postId)
        .child("PostOriginalPhoto." + this.mimeType);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(photoRef, "getFirebaseStorageInstan\u2026OriginalPhoto.$mimeType\")");
    com.google.firebase.storage.StorageReference thumbnailRef = FirebaseHolder.getStorage(this.holder).getReference("users").child(userId)
        .child("posts").child(this.postId)
        .child("PostThumbnail." + this.mimeType);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(thumbnailRef,
        "getFirebaseStorageInstan\u2026PostThumbnail.$mimeType\")");
    com.google.firebase.storage.UploadTask uploadTask = photoRef.putFile(this.photo);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uploadTask, "profilePictureStorageRef.putFile(photo)");
    // Uploads the photo, then asks for its download URL
    uploadTask.continueWithTask(new com.google.android.gms.tasks.Continuation() {
      // continueWithTask without an executor runs this callback on the main thread.
      @Override
      public Object then(com.google.android.gms.tasks.Task task) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "task");
        // A failed upload is signalled to subscribers as a normal value, the preset failureResult.
        if (!task.isSuccessful()) {
          emitter.onSuccess(PostPhotoUploader.this.failureResult);
        }
        // The returned download-URL task becomes the task that PostPhotoUrlListener receives in
        // onComplete.
        return photoRef.getDownloadUrl();
      }
    }).addOnCompleteListener(new PostPhotoUrlListener<>(this, photoUrl, thumbnailRef, emitter, thumbnailUrl));
  }
}
