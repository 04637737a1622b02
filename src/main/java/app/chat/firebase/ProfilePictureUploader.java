/*
 * Uploads a profile picture and its thumbnail to Firebase Storage for the signed-in user and emits
 * a JSONObject through an RxJava single. The steps run in this order: picture upload, picture
 * download URL, then thumbnail upload in PictureUploadListener, then thumbnail URL in
 * ThumbnailUploadContinuation and ThumbnailUrlListener. Two Ref holders carry the URLs from one
 * step to the next. On success the final listener emits isFailed false with both URLs; when a step
 * fails, the caller's resultJson is emitted instead.
 */
package app.chat.firebase;

import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class ProfilePictureUploader<T> implements io.reactivex.SingleOnSubscribe<JSONObject> {
    public final FirebaseProvider firebase;
    public final Uri profilePictureUri;
    /**
     * Emitted as-is whenever a step fails, so the caller decides what a failed upload looks like.
     */
    public final JSONObject resultJson;
    public final Uri thumbnailUri;

    public ProfilePictureUploader(FirebaseProvider firebase, Uri profilePictureUri, JSONObject resultJson, Uri thumbnailUri) {
        this.firebase = firebase;
        this.profilePictureUri = profilePictureUri;
        this.resultJson = resultJson;
        this.thumbnailUri = thumbnailUri;
    }

    @Override
    public final void subscribe(final io.reactivex.SingleEmitter<JSONObject> emitter) {
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // These holders are shared with the later callbacks, which write the download URLs into element.
        final kotlin.jvm.internal.Ref.ObjectRef pictureUrlRef = new kotlin.jvm.internal.Ref.ObjectRef<>();
        // Both holders start as empty strings, so a URL that is read before it is set is empty
        // rather than null.
        pictureUrlRef.element = "";
        final kotlin.jvm.internal.Ref.ObjectRef thumbnailUrlRef = new kotlin.jvm.internal.Ref.ObjectRef<>();
        thumbnailUrlRef.element = "";
        FirebaseAuth instance = FirebaseAuth.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "FirebaseAuth.getInstance()");
        com.google.firebase.auth.FirebaseUser user = instance.getCurrentUser();
        // A signed-in user is required: if there is none, a NullPointerException is thrown here,
        // before any upload starts.
        Intrinsics.checkNotNull(user);
        Intrinsics.checkNotNullExpressionValue(user, "FirebaseAuth.getInstance().currentUser!!");
        String uid = user.getUid();
        Intrinsics.checkNotNullExpressionValue(uid, "FirebaseAuth.getInstance().currentUser!!.uid");
        // Both files sit under users/<uid>/ProfilePictures with fixed names, so each new upload
        // replaces the user's previous picture and thumbnail.
        final com.google.firebase.storage.StorageReference profilePictureStorageRef = FirebaseProvider.getStorage(this.firebase).getReference("users").child(uid).child("ProfilePictures").child("ProfilePicture.jpg");
        Intrinsics.checkNotNullExpressionValue(profilePictureStorageRef, "getFirebaseStorageInstan…ths.FILE_PROFILE_PICTURE)");
        final com.google.firebase.storage.StorageReference thumbnailStorageRef = FirebaseProvider.getStorage(this.firebase).getReference("users").child(uid).child("ProfilePictures").child("Thumbnail.jpg");
        Intrinsics.checkNotNullExpressionValue(thumbnailStorageRef, "getFirebaseStorageInstan…s.FILE_PROFILE_THUMBNAIL)");
        // Only the main picture is uploaded here; the thumbnail upload starts later, in
        // PictureUploadListener.
        com.google.firebase.storage.UploadTask uploadTask = profilePictureStorageRef.putFile(this.profilePictureUri);
        Intrinsics.checkNotNullExpressionValue(uploadTask, "profilePictureStorageRef.putFile(profilePicture)");
        com.google.android.gms.tasks.Task downloadUrlTask = uploadTask.continueWithTask(new com.google.android.gms.tasks.Continuation() {
            @Override
            public Object then(com.google.android.gms.tasks.Task task) {
                Intrinsics.checkNotNullParameter(task, "task");
                // After resultJson is emitted the code falls through, so
                // profilePictureStorageRef.getDownloadUrl() is returned on both paths.
                if (!task.isSuccessful()) {
                    emitter.onSuccess(resultJson);
                }
                return profilePictureStorageRef.getDownloadUrl();
            }
        });
        // The listener gets this uploader, the two Ref holders, the thumbnail reference and the
        // emitter, which is all the state the later steps share.
        PictureUploadListener pictureUploadListener = new PictureUploadListener(this, pictureUrlRef, thumbnailStorageRef, emitter, thumbnailUrlRef);
        downloadUrlTask.addOnCompleteListener(pictureUploadListener);
    }
}
