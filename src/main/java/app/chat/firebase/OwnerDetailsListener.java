/*
 * Completes a Single with the caller's own map after adding three profile strings read from a
 * fetched user document. The map is changed in place, and it is the same object that is emitted.
 */
package app.chat.firebase;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import io.reactivex.SingleEmitter;

import java.util.HashMap;

/**
 * Fills details with the post owner's username, displayName and profileThumbnailURL from
 * users/{uid} and emits it.
 */
public final class OwnerDetailsListener<T> implements OnSuccessListener<DocumentSnapshot> {
    public final HashMap<String, String> details;
    public final SingleEmitter emitter;

    public OwnerDetailsListener(HashMap<String, String> details, SingleEmitter emitter) {
        this.details = details;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(DocumentSnapshot snapshot) {
        // getString returns null for a missing field, and that null is stored as-is. A field of
        // another type makes getString throw instead.
        this.details.put("username", snapshot.getString("username"));
        this.details.put("displayName", snapshot.getString("displayName"));
        this.details.put("profileThumbnailURL", snapshot.getString("profileThumbnailURL"));
        this.emitter.onSuccess(this.details);
    }
}
