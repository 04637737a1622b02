/*
 * Runs two Firebase operations through RxJava Singles and publishes each result to a LiveData
 * field: a Google ID token sign-in and a lookup of one document in the "users" collection. Each
 * method follows the same order. It builds a ConsumerSingleObserver whose success handler calls
 * setValue and whose error handler is a no-op. It then creates a Single whose subscribe callback
 * starts the Firebase Task and hands the emitter to listener objects. Finally it subscribes at
 * once and adds the observer to the shared disposables. Failures never reach the LiveData fields,
 * so observers see only successful results.
 */
package app.auth;

import com.google.firebase.auth.FirebaseAuth;

import app.chat.firebase.ExceptionMessageListener;
import app.chat.firebase.ExistsFailureListener;
import app.chat.firebase.FirebaseProvider;
import app.chat.firebase.SignInCompleteListener;
import app.chat.firebase.UserCheckSuccessListener;
import app.chat.firebase.UserIdProvider;
import app.chat.model.GoogleUserDetails;

import app.util.CollectionUtils;
import io.reactivex.internal.observers.ConsumerSingleObserver;


import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Posts sign-in results to authResult and lookup results to userData. Every subscription is added
 * to disposables, which onCleared() passes to disposables.clear().
 */
public final class AuthViewModel extends ViewModel {

    /**
     * Holds every observer created by the two public methods; it is shared by both methods and
     * emptied only by onCleared.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public final UserIdProvider authRepository;
    public final FirebaseProvider userRepository;
    /**
     * The Single has no scheduler, so setValue runs on whichever thread the listener calls the
     * emitter from. Task listeners run on the main thread by default or through
     * TaskExecutors.MAIN_THREAD, which satisfies the setValue rule.
     */
    public final MutableLiveData<GoogleUserDetails> authResult = new MutableLiveData<>();
    public final MutableLiveData<JSONObject> userData = new MutableLiveData<>();

    /**
     * Each view model builds its own repository instances, so none are shared between view models.
     */
    public AuthViewModel() {
        this.authRepository = new UserIdProvider();
        this.userRepository = new FirebaseProvider();
    }

    /**
     * Starts a sign-in and returns at once; the result arrives later through authResult. A null
     * token throws before anything is subscribed.
     */
    public final void authenticateWithToken(String token) {
        Intrinsics.checkNotNullParameter(token, "tokenFromGoogleSignIn");
        UserIdProvider userIdProvider = this.authRepository;
        Objects.requireNonNull(userIdProvider);
        Intrinsics.checkNotNullParameter(token, "tokenFromGoogleAuth");
        // The success value is cast to GoogleUserDetails, so the listeners must emit that type.
        // Errors go to AuthErrorIgnorer, leaving authResult unchanged.
        ConsumerSingleObserver disposable = new ConsumerSingleObserver<>(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object obj) {
                GoogleUserDetails googleUserDetails = (GoogleUserDetails) obj;
                AuthViewModel.this.authResult.setValue(googleUserDetails);
            }
        }, AuthErrorIgnorer.INSTANCE);
        try {
            // The lambda runs when subscribe is called below, so the sign-in request starts on the
            // calling thread during this method.
            io.reactivex.Single.create((io.reactivex.SingleOnSubscribe) emitter -> {
            try {
                Intrinsics.checkNotNullParameter(emitter, "emitter");
                FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                Intrinsics.checkNotNullExpressionValue(firebaseAuth, "FirebaseAuth.getInstance()");
                // Builds the credential from the ID token alone; the access token argument is
                // null.
                AuthCredential credential = GoogleAuthProvider.getCredential(token, null);
                Intrinsics.checkNotNullExpressionValue(credential, "GoogleAuthProvider.getCr\u2026okenFromGoogleAuth, null)");
                Task signInTask = firebaseAuth.signInWithCredential(credential);
                // Both listeners get the same emitter; the complete listener also gets the
                // FirebaseAuth instance.
                signInTask.addOnCompleteListener(new SignInCompleteListener(firebaseAuth, emitter));
                signInTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new ExceptionMessageListener(emitter));
            } catch (Throwable error) {
                CollectionUtils.throwIfFatal(error);
                emitter.onError(error);
            }
            }).subscribe(disposable);
        } catch (NullPointerException npe) {
            throw npe;
        } catch (Throwable failure) {
            throw CollectionUtils.wrapFailure(failure, "subscribeActual failed", failure);
        }
        Intrinsics.checkNotNullExpressionValue(disposable, "authRepository.authentic\u2026      }\n                )");
        // Added to disposables so that onCleared() can reach it while it is still pending.
        this.disposables.add(disposable);
    }

    /**
     * Fetches the document users/{userId} and publishes the JSONObject built by the listeners to
     * userData. Lookup errors are dropped by UserErrorIgnorer.
     */
    public final void checkIfUserExists(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        FirebaseProvider firebaseProvider = this.userRepository;
        Objects.requireNonNull(firebaseProvider);
        Intrinsics.checkNotNullParameter(userId, "userID");
        io.reactivex.functions.Consumer onSuccess = new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object obj) {
                JSONObject jsonObject = (JSONObject) obj;
                AuthViewModel.this.userData.setValue(jsonObject);
            }
        };
        UserErrorIgnorer onError = UserErrorIgnorer.INSTANCE;
        // These checks always pass because both consumers were assigned just above.
        Objects.requireNonNull(onSuccess, "onSuccess is null");
        Objects.requireNonNull(onError, "onError is null");
        ConsumerSingleObserver disposable = new ConsumerSingleObserver<>(onSuccess, onError);
        try {
            io.reactivex.Single.create((io.reactivex.SingleOnSubscribe) emitter -> {
            try {
                Intrinsics.checkNotNullParameter(emitter, "emitter");
                // The document id is the raw userId, and any exception thrown while building this
                // reference is caught below and sent to emitter.onError.
                Task<DocumentSnapshot> lookupTask = FirebaseProvider.getFirestore(firebaseProvider).collection("users").document(userId).get();
                UserCheckSuccessListener successListener = new UserCheckSuccessListener<>(emitter);
                Objects.requireNonNull(lookupTask);
                // Both listeners run on the main thread, which keeps the emitter calls and
                // userData.setValue there.
                Executor executor = TaskExecutors.MAIN_THREAD;
                lookupTask.addOnSuccessListener(executor, successListener);
                lookupTask.addOnFailureListener(executor, new ExistsFailureListener(emitter));
            } catch (Throwable error) {
                CollectionUtils.throwIfFatal(error);
                emitter.onError(error);
            }
            }).subscribe(disposable);
        } catch (NullPointerException npe) {
            throw npe;
        } catch (Throwable failure) {
            throw CollectionUtils.wrapFailure(failure, "subscribeActual failed", failure);
        }
        Intrinsics.checkNotNullExpressionValue(disposable, "userRepository.checkIfUs\u2026{\n\n                    })");
        this.disposables.add(disposable);
    }

    /**
     * clear() disposes every pending observer so that no late result is posted after the view
     * model is gone. Unlike dispose(), it leaves the container usable.
     */
    @Override
    public void onCleared() {
        this.disposables.clear();
    }
}
