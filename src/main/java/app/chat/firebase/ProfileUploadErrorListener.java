/*
 * Handles a failed task for a ThumbnailUploadListener by emitting the upload source's prepared
 * error JSON as a success, so subscribers inspect the JSON rather than catch an exception.
 */
package app.chat.firebase;

import com.google.android.gms.tasks.OnFailureListener;
import io.reactivex.SingleEmitter;
import org.json.JSONObject;

public final class ProfileUploadErrorListener implements OnFailureListener {

    public final ThumbnailUploadListener listener;

    @Override
    public final void onFailure(Exception it) {
        SingleEmitter emitter = this.listener.emitter;
        PhotoUploadSource owner = this.listener.source;
        JSONObject errorJson = owner.errorJson;
        emitter.onSuccess(errorJson);
    }

    public ProfileUploadErrorListener(ThumbnailUploadListener listener) {
        this.listener = listener;
    }
}
