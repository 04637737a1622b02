// Stand-in for Firebase Firestore FirebaseFirestoreException: a failed read or write of the in-memory store.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    /**
     * Carries no Code, unlike Firestore's exception, which gives one through getCode().
     */
    FirebaseFirestoreException(String message) {
        super(message);
    }
}
