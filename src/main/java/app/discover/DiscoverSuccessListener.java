/*
 * Turns a Firestore query over the discover documents into PostModel entries, then reads a quotes
 * document and emits everything through an RxJava Single emitter. It fills the caller's list and
 * map in place. The quote read only starts after the posts are in the map, so the emitted map
 * carries whatever posts were parsed.
 */
package app.discover;

import app.chat.firebase.MapEmitFailureListener;
import app.chat.model.PostModel;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Ref;

/**
 * Collects the post summaries of every discover document's "list" under "DiscoverContent", then
 * reads the quotes document and puts one of its "list" entries under "Quote" before emitting the
 * map. A failed quote read emits the map with the posts and the empty quote.
 */
public final class DiscoverSuccessListener<T> implements OnSuccessListener<QuerySnapshot> {
    public final SingleEmitter emitter;
    public final Map map;
    public final ArrayList list;
    public final DocumentReference quotes;
    public final Ref.ObjectRef<String> quote;

    public DiscoverSuccessListener(SingleEmitter emitter, Map map, ArrayList list, DocumentReference quotes, Ref.ObjectRef<String> quote) {
        this.emitter = emitter;
        this.map = map;
        this.list = list;
        this.quotes = quotes;
        this.quote = quote;
    }

    @Override
    public void onSuccess(QuerySnapshot snapshot) {
        try {
            for (DocumentSnapshot document : snapshot.getDocuments()) {
                // A document with no "list" field throws NullPointerException here, and the catch
                // below then ends parsing for all later documents too.
                for (Map<String, Object> entry : (List<Map<String, Object>>) document.get("list")) {
                    PostModel post = new PostModel();
                    post.postId = (String) entry.get("postId");
                    post.photoURL = (String) entry.get("photoURL");
                    post.photoThumbnailURL = (String) entry.get("photoThumbnailURL");
                    post.postedByUsername = (String) entry.get("postedByUsername");
                    post.postedByUserID = (String) entry.get("postedByUserID");
                    // A postedOnDate that is not a Long throws ClassCastException, which also ends
                    // parsing.
                    post.postedOnDate = (Long) entry.get("postedOnDate");
                    // Each post records the id of the discover document it came from.
                    post.postLocationInDiscoverCollection = document.getId();
                    list.add(post);
                }
            }
        } catch (RuntimeException e) {
            // a malformed document ends parsing; the posts read so far are still shown
        }
        map.put("DiscoverContent", list);
        quotes.get().addOnSuccessListener(quotesSnapshot -> {
            List<String> all = (List<String>) quotesSnapshot.get("list");
            // With a missing or empty list, the quote holder keeps the value it held before this
            // call.
            if (all != null && !all.isEmpty()) {
                // Math.random() is in [0, 1), so the index runs from 0 to size minus one; with 5
                // quotes and 0.83, (int) 4.15 gives index 4.
                quote.element = all.get((int) (Math.random() * all.size()));
            }
            map.put("Quote", quote.element);
            emitter.onSuccess(map);
        }).addOnFailureListener(new MapEmitFailureListener(emitter, map));
    }
}
