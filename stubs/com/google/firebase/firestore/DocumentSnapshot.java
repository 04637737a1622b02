// Stand-in for Firebase Firestore DocumentSnapshot: a document's data at one moment (null data: missing).
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return id;
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        return data == null ? null : (Map<String, Object>) FirebaseFirestore.convert(data);
    }

    public Object get(String field) {
        // A plain key here; real Firestore reads a dotted name as a path into nested maps.
        return data == null ? null : FirebaseFirestore.convert(data.get(field));
    }

    public String getString(String field) {
        return (String) get(field);
    }

    public Boolean getBoolean(String field) {
        return (Boolean) get(field);
    }
}
