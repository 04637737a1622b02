/*
 * Third step of the profile-picture chain, attached by PictureUploadListener to the thumbnail
 * upload task. It reaches the emitter, resultJson and thumbnail reference only through the
 * listener it was given.
 */
package app.chat.firebase;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs after the thumbnail upload. On failure it emits resultJson, and on both paths it returns
 * thumbnailStorageRef.getDownloadUrl().
 */
public final class ThumbnailUploadContinuation<TResult, TContinuationResult> implements com.google.android.gms.tasks.Continuation {
    public final PictureUploadListener listener;

    public ThumbnailUploadContinuation(PictureUploadListener pictureUploadListener) {
        this.listener = pictureUploadListener;
    }

    @Override
    public Object then(com.google.android.gms.tasks.Task taskThumbnail) {
        Intrinsics.checkNotNullParameter(taskThumbnail, "taskThumbnail");
        if (!taskThumbnail.isSuccessful()) {
            io.reactivex.SingleEmitter emitter = this.listener.emitter;
            // A failed thumbnail upload reports the caller's fallback JSON, not an error.
            emitter.onSuccess(this.listener.uploader.resultJson);
        }
        // The task returned here is the one ThumbnailUrlListener receives when it completes.
        return this.listener.thumbnailStorageRef.getDownloadUrl();
    }
}
