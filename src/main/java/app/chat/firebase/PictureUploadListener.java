/*
 * Second step of the profile-picture chain that ProfilePictureUploader starts. When the picture's
 * download URL arrives, it stores the URL in the shared pictureUrlRef and starts the thumbnail
 * upload. It then chains ThumbnailUploadContinuation and ThumbnailUrlListener, both of which read
 * this object's public fields to finish the work. If the URL lookup failed, it emits the
 * uploader's resultJson instead.
 */
package app.chat.firebase;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class PictureUploadListener<TResult> implements com.google.android.gms.tasks.OnCompleteListener<Uri> {
    public final ProfilePictureUploader uploader;
    public final kotlin.jvm.internal.Ref.ObjectRef pictureUrlRef;
    public final com.google.firebase.storage.StorageReference thumbnailStorageRef;
    public final io.reactivex.SingleEmitter emitter;
    public final kotlin.jvm.internal.Ref.ObjectRef thumbnailUrlRef;

    public PictureUploadListener(ProfilePictureUploader uploader, kotlin.jvm.internal.Ref.ObjectRef pictureUrlRef, com.google.firebase.storage.StorageReference thumbnailStorageRef, io.reactivex.SingleEmitter emitter, kotlin.jvm.internal.Ref.ObjectRef thumbnailUrlRef) {
        this.uploader = uploader;
        this.pictureUrlRef = pictureUrlRef;
        this.thumbnailStorageRef = thumbnailStorageRef;
        this.emitter = emitter;
        this.thumbnailUrlRef = thumbnailUrlRef;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<Uri> task) {
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            // The URL has to be stored before the thumbnail chain starts, because
            // ThumbnailUrlListener later reads it to build the final JSON.
            this.pictureUrlRef.element = task.getResult().toString();
            // The thumbnail upload starts only after the picture URL is known, so the two uploads
            // run one after the other, not in parallel.
            com.google.firebase.storage.UploadTask uploadTaskThumbnail = this.thumbnailStorageRef.putFile(this.uploader.thumbnailUri);
            Intrinsics.checkNotNullExpressionValue(uploadTaskThumbnail, "thumbnailStorageRef.putFile(thumbnail)");
            com.google.android.gms.tasks.Task thumbnailUrlTask = uploadTaskThumbnail.continueWithTask(new ThumbnailUploadContinuation<>(this));
            thumbnailUrlTask.addOnCompleteListener(new ThumbnailUrlListener<>(this));
            Intrinsics.checkNotNullExpressionValue(thumbnailUrlTask, "uploadTaskThumbnail.cont…                        }");
            return;
        }
        io.reactivex.SingleEmitter emitter = this.emitter;
        // resultJson is the fallback the caller supplied, so a failure here still completes the
        // single successfully.
        emitter.onSuccess(this.uploader.resultJson);
    }
}
