// Stand-in for Firebase Firestore: one in-memory store for the whole process (no server).
package com.google.firebase.firestore;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    /** Documents by path ("users/u1/personalChats/u2"); stored maps are replaced on write, never changed. */
    private final TreeMap<String, Map<String, Object>> docs = new TreeMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Random random = new Random();

    /** Holds the documents that the server holds before any user acts: the app reads or updates them, never creates them. */
    private FirebaseFirestore() {
        docs.put("globalChats/allGlobalChats", merge(null, Collections.singletonMap("list", new ArrayList<>())));
        docs.put("userPresenceInfo/allUsersPresenceInfo", new HashMap<>());
        // The installed version is the latest one.
        docs.put("miscs/AppInformation", merge(null, Collections.singletonMap("latest_version", installedVersionName())));
    }

    private static String installedVersionName() {
        try {
            Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    public Task<Void> runBatch(WriteBatch.Function function) {
        WriteBatch batch = batch();
        function.apply(batch);
        return batch.commit();
    }

    /** Runs the function under the store's lock, then applies its writes together (none if it throws). */
    public <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> function) {
        // Runs the function once on the calling thread; real Firestore runs it on a background
        // thread and may retry it.
        synchronized (docs) {
            Transaction transaction = new Transaction(this);
            TResult result;
            try {
                result = function.apply(transaction);
            } catch (Exception e) {
                return Tasks.forException(e);
            }
            Task<Void> commit = transaction.writes.commit();
            return commit.isSuccessful() ? Tasks.forResult(result) : Tasks.forException(commit.getException());
        }
    }

    String autoId() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            id.append(chars.charAt(random.nextInt(chars.length())));
        }
        return id.toString();
    }

    Map<String, Object> read(Map<String, Map<String, Object>> staged, String path) {
        return staged.containsKey(path) ? staged.get(path) : docs.get(path);
    }

    /** Applies the writes all together, or none of them when one fails. */
    Task<Void> commit(List<WriteBatch.Write> writes) {
        synchronized (docs) {
            Map<String, Map<String, Object>> staged = new HashMap<>();
            try {
                for (WriteBatch.Write write : writes) {
                    write.apply(staged);
                }
            } catch (FirebaseFirestoreException e) {
                return Tasks.forException(e);
            }
            for (Map.Entry<String, Map<String, Object>> entry : staged.entrySet()) {
                if (entry.getValue() == null) {
                    docs.remove(entry.getKey());
                } else {
                    docs.put(entry.getKey(), entry.getValue());
                }
            }
            for (Listener listener : listeners) {
                for (String path : staged.keySet()) {
                    if (path.equals(listener.path) || (listener.query && parent(path).equals(listener.path))) {
                        listener.post(snapshotFor(listener));
                        break;
                    }
                }
            }
        }
        return Tasks.forResult(null);
    }

    DocumentSnapshot document(String path) {
        synchronized (docs) {
            return new DocumentSnapshot(path.substring(path.lastIndexOf('/') + 1), docs.get(path));
        }
    }

    QuerySnapshot query(String collectionPath) {
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        synchronized (docs) {
            for (Map.Entry<String, Map<String, Object>> entry : docs.tailMap(collectionPath + "/").entrySet()) {
                if (!entry.getKey().startsWith(collectionPath + "/")) {
                    break;
                }
                if (parent(entry.getKey()).equals(collectionPath)) {
                    String id = entry.getKey().substring(collectionPath.length() + 1);
                    documents.add(new QueryDocumentSnapshot(id, entry.getValue()));
                }
            }
        }
        return new QuerySnapshot(documents);
    }

    ListenerRegistration listen(String path, boolean query, EventListener<?> eventListener) {
        Listener listener = new Listener(path, query, eventListener);
        synchronized (docs) {
            listeners.add(listener);
            listener.post(snapshotFor(listener));
        }
        return listener;
    }

    private Object snapshotFor(Listener listener) {
        return listener.query ? query(listener.path) : document(listener.path);
    }

    private static String parent(String path) {
        return path.substring(0, Math.max(path.lastIndexOf('/'), 0));
    }

    /** A value as the SDK stores and returns it: maps as HashMap, lists as ArrayList, whole numbers as Long. */
    static Object convert(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), convert(entry.getValue()));
            }
            return map;
        }
        if (value instanceof Object[]) {
            value = Arrays.asList((Object[]) value);
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object element : (Collection<?>) value) {
                list.add(convert(element));
            }
            return list;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        // Other objects are kept as given; real Firestore maps a plain Java object to its fields
        // or rejects the type.
        return value;
    }

    /** The fields of data written over old (null for a new document), field values applied. */
    static Map<String, Object> merge(Map<String, Object> old, Map<?, ?> data) {
        Map<String, Object> result = old == null ? new HashMap<>() : new HashMap<>(old);
        for (Map.Entry<?, ?> entry : data.entrySet()) {
            String field = String.valueOf(entry.getKey());
            Object value = entry.getValue();
            result.put(field, value instanceof FieldValue ? ((FieldValue) value).apply(result.get(field)) : convert(value));
        }
        return result;
    }

    private final class Listener implements ListenerRegistration {
        final String path;
        final boolean query;
        final EventListener<Object> eventListener;
        volatile boolean active = true;

        @SuppressWarnings("unchecked")
        Listener(String path, boolean query, EventListener<?> eventListener) {
            this.path = path;
            this.query = query;
            this.eventListener = (EventListener<Object>) eventListener;
        }

        void post(Object snapshot) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (active) {
                    eventListener.onEvent(snapshot, null);
                }
            });
        }

        @Override
        public void remove() {
            active = false;
            synchronized (docs) {
                listeners.remove(this);
            }
        }
    }
}
