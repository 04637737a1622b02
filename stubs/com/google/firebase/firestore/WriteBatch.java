// Stand-in for Firebase Firestore WriteBatch: writes applied together on commit (in-memory store).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WriteBatch {
    public interface Function {
        void apply(WriteBatch batch);
    }

    interface Write {
        void apply(Map<String, Map<String, Object>> staged) throws FirebaseFirestoreException;
    }

    private final FirebaseFirestore firestore;
    private final List<Write> writes = new ArrayList<>();

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public WriteBatch set(DocumentReference documentRef, Object data) {
        // Only a Map works; any other object fails with ClassCastException at commit, unlike
        // Firestore, which maps object fields.
        writes.add(staged -> staged.put(documentRef.getPath(), FirebaseFirestore.merge(null, (Map<?, ?>) data)));
        return this;
    }

    public WriteBatch update(DocumentReference documentRef, String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> data = new HashMap<>();
        data.put(field, value);
        // An unpaired trailing argument is dropped, unlike Firestore, which rejects an odd
        // field-value list.
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
            data.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        return update(documentRef, data);
    }

    public WriteBatch update(DocumentReference documentRef, Map<String, Object> data) {
        writes.add(staged -> {
            Map<String, Object> old = firestore.read(staged, documentRef.getPath());
            if (old == null) {
                throw new FirebaseFirestoreException("NOT_FOUND: No document to update: " + documentRef.getPath());
            }
            staged.put(documentRef.getPath(), FirebaseFirestore.merge(old, data));
        });
        return this;
    }

    public WriteBatch delete(DocumentReference documentRef) {
        writes.add(staged -> staged.put(documentRef.getPath(), null));
        return this;
    }

    public Task<Void> commit() {
        return firestore.commit(writes);
    }
}
