/*
 * Runs after the profile picture upload: on failure it emits the source's error JSON to the
 * Single, and in both cases it chains a download-URL request for the uploaded file, whose result
 * ProfileUriListener then handles.
 */
package app.chat.firebase;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;
import io.reactivex.SingleEmitter;
import org.json.JSONObject;

public final class ProfilePictureContinuation<TResult, TContinuationResult> implements Continuation {

    public final UploadPicturesListener state;

    public final StorageReference ref;

    @Override
    public Object then(Task task) {
        if (!task.isSuccessful()) {
            SingleEmitter emitter = this.state.listener.emitter;
            PhotoUploadSource owner = this.state.listener.source;
            JSONObject errorJson = owner.errorJson;
            emitter.onSuccess(errorJson);
        }
        // Returning a Task lets continueWithTask flatten it into the chain.
        return this.ref.getDownloadUrl();
    }

    public ProfilePictureContinuation(UploadPicturesListener state, StorageReference ref) {
        this.state = state;
        this.ref = ref;
    }
}
