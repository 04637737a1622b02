/*
 * Single source that removes the current profile picture and then its thumbnail from Firebase
 * Storage before the new images are handled. It resolves both existing files from their stored
 * URLs. The profile picture is deleted first, and ThumbnailUploadListener continues only on
 * success. Both steps share mutable URL holders with later listeners. A failed first delete is
 * reported as a successful emission of failureResult rather than as an error.
 */
package app.chat.firebase;

import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;

import org.json.JSONObject;

public final class PhotoUploadSource<T> implements io.reactivex.SingleOnSubscribe<JSONObject> {
  public final FirebaseProvider provider;
  public final String currentProfilePictureLink;
  public final String currentThumbnailLink;
  public final Uri photo;
  public final JSONObject failureResult;
  /**
   * Holds the same object as failureResult, so both names refer to one JSONObject.
   */
  public final JSONObject errorJson;
  public final Uri thumbnail;

  public PhotoUploadSource(FirebaseProvider firebaseProvider, String profilePictureLink,
      String thumbnailLink, Uri photo, JSONObject failureResult, Uri thumbnail) {
    this.provider = firebaseProvider;
    this.currentProfilePictureLink = profilePictureLink;
    this.currentThumbnailLink = thumbnailLink;
    this.photo = photo;
    this.failureResult = failureResult;
    this.errorJson = failureResult;
    this.thumbnail = thumbnail;
  }

  /**
   * Requires a signed-in Firebase user; without one, checkNotNull throws inside subscribe, which
   * RxJava turns into an error for the subscriber.
   */
  @Override
  public final void subscribe(io.reactivex.SingleEmitter<JSONObject> emitter) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emitter, "emitter");
    // Shared mutable holders, starting as empty strings, are passed to ThumbnailUploadListener so
    // later callbacks can fill in the new URLs.
    kotlin.jvm.internal.Ref.ObjectRef profilePictureUrl = new kotlin.jvm.internal.Ref.ObjectRef();
    profilePictureUrl.element = "";
    kotlin.jvm.internal.Ref.ObjectRef thumbnailUrl = new kotlin.jvm.internal.Ref.ObjectRef();
    thumbnailUrl.element = "";
    com.google.firebase.auth.FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
    kotlin.jvm.internal.Intrinsics.checkNotNull(currentUser);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentUser, "FirebaseAuth.getInstance().currentUser!!");
    String userId = currentUser.getUid();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(userId, "FirebaseAuth.getInstance().currentUser!!.uid");
    // getReferenceFromUrl expects a Firebase Storage URL and throws for one it cannot parse,
    // before any delete is started.
    com.google.firebase.storage.StorageReference profilePictureRef =
        FirebaseProvider.getStorage(this.provider).getReferenceFromUrl(this.currentProfilePictureLink);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(profilePictureRef, "getFirebaseStorageInstan\u2026urrentProfilePictureLink)");
    com.google.firebase.storage.StorageReference thumbnailRef =
        FirebaseProvider.getStorage(this.provider).getReferenceFromUrl(this.currentThumbnailLink);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(thumbnailRef, "getFirebaseStorageInstan\u2026Url(currentThumbnailLink)");
    // Deletes the current profile picture first, then the thumbnail
    profilePictureRef.delete()
        .addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, new ThumbnailUploadListener<>(this, thumbnailRef, userId, emitter,
            profilePictureUrl, thumbnailUrl))
        .addOnFailureListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, new com.google.android.gms.tasks.OnFailureListener() {
          @Override
          public final void onFailure(Exception exc) {
            // Failure is emitted as a value through onSuccess, not as an error, so subscribers receive
            // failureResult.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exc, "it");
            emitter.onSuccess(PhotoUploadSource.this.failureResult);
          }
        });
  }
}
