/*
 * Produces a map of display strings for a post. It is computed synchronously on subscribe from the
 * PostModel alone, with no Firestore read.
 */
package app.chat.firebase;

import app.chat.model.PostModel;
import app.media.DateFormatter;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.HashMap;

/**
 * Emits the post's timestamps as text: "postedOnDate" as days ago ("Today", "3d ago").
 */
public final class FetchPostTimestamps<T> implements SingleOnSubscribe<HashMap<String, String>> {
    public final FirebaseHolder holder;
    public final PostModel post;

    public FetchPostTimestamps(FirebaseHolder holder, PostModel post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void subscribe(SingleEmitter<HashMap<String, String>> emitter) {
        HashMap<String, String> timestamps = new HashMap<>();
        // Only this key is filled, so a caller reading any other key gets null.
        timestamps.put("postedOnDate", DateFormatter.formatDaysAgo(this.post.postedOnDate));
        emitter.onSuccess(timestamps);
    }
}
