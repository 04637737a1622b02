/*
 * View model that stores user feedback in Firestore and reports the outcome through live data.
 * sendFeedback builds a document, wraps the write in an RxJava Single, and keeps the subscription
 * in disposables so onCleared can dispose of it.
 */
package app.home.handlers;

import android.app.Application;

import app.chat.firebase.BooleanSuccessListener;
import app.chat.firebase.EmitterErrorListener;
import app.chat.firebase.FirestoreHolder;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;

/**
 * Holds feedbackSentLiveData and its own FirestoreHolder. onCleared() clears disposables, as
 * HomeViewModel does.
 */
public final class FeedbackViewModel extends androidx.lifecycle.AndroidViewModel {
    public final androidx.lifecycle.MutableLiveData<Boolean> feedbackSentLiveData = new androidx.lifecycle.MutableLiveData<>();
    public final FirestoreHolder repository;

    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public void onCleared() {
        this.disposables.clear();
    }

    public FeedbackViewModel(Application application) {
        super(application);
        this.repository = new FirestoreHolder();
    }

    /**
     * Writes the feedback as a plain document in miscs; TRUE then reaches feedbackSentLiveData.
     */
    public final void sendFeedback(String feedback, String userId) {
        // The holder's Firestore instance is filled in lazily, on the first send.
        if (this.repository.firestore == null) {
            this.repository.firestore = FirebaseFirestore.getInstance();
        }
        FirebaseFirestore firestore = this.repository.firestore;
        // Read once so the document id and its timestamp field hold the same value.
        long timestamp = System.currentTimeMillis();
        HashMap<String, Object> document = new HashMap<>();
        document.put("userId", userId);
        document.put("feedback", feedback);
        document.put("timestamp", timestamp);
        // The id joins user and time: userId "u1" at 1234 ms gives "Feedback_u1_1234". Two sends
        // by one user in the same millisecond share an id, and the second set replaces the first.
        this.disposables.add(io.reactivex.Single.create(emitter -> firestore.collection("miscs").document("Feedback_" + userId + "_" + timestamp).set(document)
                .addOnSuccessListener(new BooleanSuccessListener<>(emitter)).addOnFailureListener(new EmitterErrorListener(emitter)))
                .subscribe(new FeedbackSentConsumer<>(this), FeatureErrorLogger.instance));
    }
}
