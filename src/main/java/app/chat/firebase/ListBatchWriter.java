/*
 * Builds the Firestore batch for a new user from references held by a CreateNewUserSingle: it
 * writes the user document, appends a map to another document's list, and creates empty list
 * documents for posts and notifications, all committing atomically.
 */
package app.chat.firebase;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.WriteBatch;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class ListBatchWriter implements WriteBatch.Function {

    public final CreateNewUserSingle listener;

    public final Map firstData;

    public final DocumentReference ref;

    public final Map data;

    @Override
    public final void apply(WriteBatch batch) {
        batch.set(listener.userRef, this.firstData);
        batch.update(ref, "list", FieldValue.arrayUnion(this.data));
        // set, unlike update, creates these documents even when they do not exist yet.
        batch.set(listener.postsRef, MapsKt.mapOf(new Pair<>("list", CollectionsKt.emptyList())));
        batch.set(listener.notificationsRef, MapsKt.mapOf(new Pair<>("list", CollectionsKt.emptyList())));
    }

    public ListBatchWriter(CreateNewUserSingle listener, Map firstData, DocumentReference ref, Map data) {
        this.listener = listener;
        this.firstData = firstData;
        this.ref = ref;
        this.data = data;
    }
}
