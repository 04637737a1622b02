/*
 * Turns one Firestore user document read into a JSONObject and hands it to an RxJava Single
 * emitter. A successful read always ends the Single with success, even when the document is
 * missing. The document's "id" and "profileThumbnailURL" fields come out under "userId" and
 * "thumbnail".
 */
package app.chat.firebase;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import io.reactivex.SingleEmitter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Emits {exists, username, userId, displayName, thumbnail, lastWords} from the users/{uid}
 * document; only exists (false) when there is none.
 */
public final class UserCheckSuccessListener<T> implements OnSuccessListener<DocumentSnapshot> {
    public final SingleEmitter emitter;

    public UserCheckSuccessListener(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(DocumentSnapshot snapshot) {
        Map<String, Object> user = new HashMap<>();
        // exists is put first and unconditionally, so callers can test it before reading any other
        // key.
        user.put("exists", snapshot.exists());
        if (snapshot.exists()) {
            user.put("username", snapshot.getString("username"));
            user.put("userId", snapshot.getString("id"));
            user.put("displayName", snapshot.getString("displayName"));
            user.put("thumbnail", snapshot.getString("profileThumbnailURL"));
            user.put("lastWords", snapshot.getString("lastWords"));
        }
        this.emitter.onSuccess(new JSONObject(user));
    }
}
