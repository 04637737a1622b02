/*
 * Defines a three-write Firestore batch over references held by a LikesCommentsUpdate: it appends
 * one map to a notifications list, resets a likes-and-comments document, and appends another map
 * to a third document's list. Because the writes run as one batch, they commit together or not at
 * all.
 */
package app.chat.firebase;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.WriteBatch;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class LikesBatchWriter implements WriteBatch.Function {

    public final LikesCommentsUpdate listener;

    public final Map data;

    public final DocumentReference ref;

    public final Map secondData;

    public LikesBatchWriter(LikesCommentsUpdate listener,
        Map data, DocumentReference ref, Map secondData) {
        this.listener = listener;
        this.data = data;
        this.ref = ref;
        this.secondData = secondData;
    }

    @Override
    public final void apply(WriteBatch batch) {
        // arrayUnion adds the map to the list field only if an equal element is not already there,
        // so a repeated entry is not duplicated.
        batch.update(this.listener.notificationsRef, "list", FieldValue.arrayUnion(this.data));
        // set overwrites the whole likesAndCommentsRef document, resetting both likes and comments to empty
        // lists.
        batch.set(this.listener.likesAndCommentsRef, MapsKt.mapOf(new Pair<>("likes", CollectionsKt.emptyList()),
            new Pair<>("comments", CollectionsKt.emptyList())));
        batch.update(this.ref, "list", FieldValue.arrayUnion(this.secondData));
    }
}
