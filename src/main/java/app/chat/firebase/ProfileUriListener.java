/*
 * Finishes the profile photo upload chain once the profile picture's download URL lookup
 * completes. On success it stores that URL in shared state, uploads the thumbnail, requests its
 * download URL, and emits a JSONObject with isFailed false and both URLs. A failed step instead
 * emits the source's prepared error JSON, so failures reach the Single as a value rather than an
 * error.
 */
package app.chat.firebase;

import android.net.Uri;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import io.reactivex.SingleEmitter;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;
import org.json.JSONObject;

public final class ProfileUriListener<TResult> implements OnCompleteListener<Uri> {

    public final UploadPicturesListener state;

    public final StorageReference ref;

    @Override
    public final void onComplete(Task<Uri> task) {
        if (task.isSuccessful()) {
            // The URL is kept in the shared ObjectRef so the thumbnail callback, which runs later,
            // can put both URLs into one result.
            Ref.ObjectRef profilePictureState = this.state.listener.profilePictureState;
            String profilePictureUrl = task.getResult().toString();
            profilePictureState.element = profilePictureUrl;
            // The thumbnail upload starts only after the profile picture URL is known, so the two
            // uploads run one after the other.
            UploadTask thumbnailUpload = this.ref.putFile(state.listener.source.thumbnail);
            // Mirrors ProfilePictureContinuation for the thumbnail: emit the error JSON if the
            // upload failed, then ask for the download URL either way.
            Continuation thumbnailContinuation = new Continuation() {
                @Override
                public Object then(Task taskThumbnail) {
                    if (!taskThumbnail.isSuccessful()) {
                        SingleEmitter emitter = state.listener.emitter;
                        PhotoUploadSource owner = state.listener.source;
                        JSONObject errorJson = owner.errorJson;
                        emitter.onSuccess(errorJson);
                    }

                    return ref.getDownloadUrl();
                }
            };
            Task uploadTaskThumbnail = thumbnailUpload.continueWithTask(thumbnailContinuation);
            OnCompleteListener<Uri> thumbnailListener = new OnCompleteListener<Uri>() {
                @Override
                public final void onComplete(Task<Uri> taskThumb) {
                    // The result looks like
                    // {"isFailed":false,"profilePictureURL":...,"thumbnailURL":...}, built from
                    // the two values saved in shared state.
                    if (taskThumb.isSuccessful()) {
                        Ref.ObjectRef thumbnailState = ProfileUriListener.this.state.listener.thumbnailState;
                        String thumbnailUrl = taskThumb.getResult().toString();
                        thumbnailState.element = thumbnailUrl;
                        SingleEmitter emitter = ProfileUriListener.this.state.listener.emitter;
                        Pair[] pairs = new Pair[3];
                        pairs[0] = new Pair<>("isFailed", false);
                        pairs[1] = new Pair<>("profilePictureURL", ProfileUriListener.this.state.listener.profilePictureState.element);
                        pairs[2] = new Pair<>("thumbnailURL", ProfileUriListener.this.state.listener.thumbnailState.element);
                        Map map = MapsKt.mapOf(pairs);
                        JSONObject object = new JSONObject(map);
                        emitter.onSuccess(object);
                    } else {
                        // A failed thumbnail URL lookup reports the same error JSON as the other
                        // failures in this chain.
                        SingleEmitter emitter = ProfileUriListener.this.state.listener.emitter;
                        PhotoUploadSource owner = ProfileUriListener.this.state.listener.source;
                        JSONObject errorJson = owner.errorJson;
                        emitter.onSuccess(errorJson);
                    }

                }
            };
            uploadTaskThumbnail.addOnCompleteListener(thumbnailListener);
        } else {
            // The profile picture URL lookup failed, so the thumbnail upload is never started and
            // the error JSON is emitted instead.
            SingleEmitter emitter = this.state.listener.emitter;
            PhotoUploadSource owner = this.state.listener.source;
            JSONObject errorJson = owner.errorJson;
            emitter.onSuccess(errorJson);
        }

    }

    public ProfileUriListener(UploadPicturesListener state, StorageReference ref) {
        this.state = state;
        this.ref = ref;
    }
}
