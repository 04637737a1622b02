/*
 * Final step of two upload chains: the thumbnail's download URL arrives here, and a JSONObject is
 * emitted. The constructor used decides which chain this belongs to, leaving exactly one of
 * listener and photoUrlListener non-null. The profile chain emits isFailed, profilePictureURL and
 * thumbnailURL, while the post chain emits isFailed, postPhotoURL and postThumbnailURL. On
 * failure, each chain emits its own fallback object.
 */
package app.chat.firebase;

import android.net.Uri;

import java.util.Map;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class ThumbnailUrlListener<TResult> implements com.google.android.gms.tasks.OnCompleteListener<Uri> {
    public final PictureUploadListener listener;
    public final PostPhotoUrlListener photoUrlListener;

    public ThumbnailUrlListener(PictureUploadListener pictureUploadListener) {
        this.listener = pictureUploadListener;
        this.photoUrlListener = null;
    }

    public ThumbnailUrlListener(PostPhotoUrlListener postPhotoUrlListener) {
        this.listener = null;
        this.photoUrlListener = postPhotoUrlListener;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<Uri> taskThumb) {
        Intrinsics.checkNotNullParameter(taskThumb, "taskThumb");
        // The post chain is checked first because listener is null in that case and cannot be used
        // below.
        if (this.photoUrlListener != null) {
            onPostThumbnailComplete(taskThumb);
            return;
        }
        if (taskThumb.isSuccessful()) {
            // The thumbnail URL is stored in the shared holder first, and the map then reads it
            // back from there.
            this.listener.thumbnailUrlRef.element = taskThumb.getResult().toString();
            io.reactivex.SingleEmitter emitter = this.listener.emitter;
            kotlin.Pair[] pairs = new kotlin.Pair[3];
            pairs[0] = new kotlin.Pair<>("isFailed", Boolean.FALSE);
            // PictureUploadListener filled pictureUrlRef before the thumbnail upload began, so
            // both URLs are set at this point.
            pairs[1] = new kotlin.Pair<>("profilePictureURL", this.listener.pictureUrlRef.element);
            pairs[2] = new kotlin.Pair<>("thumbnailURL", this.listener.thumbnailUrlRef.element);
            // For example, a success produces {isFailed: false, profilePictureURL: <picture URL>,
            // thumbnailURL: <thumbnail URL>}.
            Map map = kotlin.collections.MapsKt.mapOf(pairs);
            emitter.onSuccess(new JSONObject(map));
            return;
        }
        io.reactivex.SingleEmitter emitter = this.listener.emitter;
        // A failed URL lookup emits the caller's resultJson, which keeps the single on its success
        // path.
        emitter.onSuccess(this.listener.uploader.resultJson);
    }

  private void onPostThumbnailComplete(com.google.android.gms.tasks.Task<Uri> taskThumb) {
    if (taskThumb.isSuccessful()) {
      // The post chain follows the same pattern: the URL is stored in its holder, then read back
      // for the JSON.
      kotlin.jvm.internal.Ref.ObjectRef thumbnailUrl = this.photoUrlListener.thumbnailUrl;
      String uri = taskThumb.getResult().toString();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uri, "taskThumb.result.toString()");
      thumbnailUrl.element = uri;
      this.photoUrlListener.emitter.onSuccess(new JSONObject(kotlin.collections.MapsKt.mapOf(new kotlin.Pair[] {
          new kotlin.Pair<>("isFailed", Boolean.FALSE),
          new kotlin.Pair<>("postPhotoURL", this.photoUrlListener.photoUrl.element),
          new kotlin.Pair<>("postThumbnailURL", this.photoUrlListener.thumbnailUrl.element)})));
      return;
    }
    PostPhotoUrlListener listener = this.photoUrlListener;
    // failureResult is the post uploader's fallback and plays the same role as resultJson in the
    // profile chain.
    listener.emitter.onSuccess(listener.uploader.failureResult);
  }
}
