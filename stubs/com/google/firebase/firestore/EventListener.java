// Stand-in for Firebase Firestore EventListener (snapshot listeners of the in-memory store).
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
