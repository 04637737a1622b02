/*
 * Loads the data behind the follow list screen from Firestore and exposes it as LiveData.
 * loadFollowings and loadFollowers each read one subcollection of users/{userID} and publish the
 * resulting list in usersList. loadPresenceInfo reads the single document
 * userPresenceInfo/allUsersPresenceInfo and publishes a map in presenceInfo. Each load wraps a
 * Firestore Task in an RxJava Single whose listeners run on the main thread, subscribes at once,
 * and registers the subscription in disposables. Failures are only printed by the logger
 * consumers, so neither LiveData changes on error.
 */
package app.followlist;

import android.app.Application;

import app.chat.firebase.ErrorForwarder;
import app.chat.firebase.FirebaseProvider;
import app.chat.firebase.EmitterErrorListener;
import app.chat.firebase.MapResultListener;
import app.chat.firebase.UserListListener;
import app.chat.firebase.UserRepository;
import app.chat.model.UserModel;

import app.util.CollectionUtils;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class FollowListViewModel extends AndroidViewModel {
    /**
     * Supplies the Firestore instance for the presence document; it is created in the constructor,
     * whereas profileRepository is built as a field initializer.
     */
    public final FirebaseProvider userRepository;
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Set only by loadPresenceInfo, and only when the read succeeds.
     */
    public final MutableLiveData<Map<String, Long>> presenceInfo = new MutableLiveData<>();
    /**
     * LiveData setValue must run on the main thread; the MAIN_THREAD executor on the Task
     * listeners delivers results there.
     */
    public final MutableLiveData<ArrayList<UserModel>> usersList = new MutableLiveData<>();
    /**
     * Supplies the Firestore instance for the followings and followers queries.
     */
    public final UserRepository profileRepository = new UserRepository();

    /**
     * Followings and followers both land in usersList. If both loads run, observers keep
     * whichever result arrives last.
     */
    public final void loadFollowings(String userID) {
        Intrinsics.checkNotNullParameter(userID, "userID");
        io.reactivex.disposables.CompositeDisposable disposables = this.disposables;
        UserRepository profileRepository = this.profileRepository;
        // Publishes the emitted list unchanged; the raw cast expects the success listener to emit
        // an ArrayList.
        io.reactivex.functions.Consumer onSuccess = new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) {
                ArrayList list = (ArrayList) o;
                FollowListViewModel.this.usersList.setValue(list);
            }
        };
        // On failure the error is printed only, and usersList keeps its previous value.
        FollowingsErrorLogger onError = FollowingsErrorLogger.INSTANCE;
        io.reactivex.disposables.Disposable observer;
        try {
            // Single.create does nothing by itself; the subscribe call below runs this
            // SingleOnSubscribe immediately, which starts the Firestore read.
            observer = io.reactivex.Single.create(new io.reactivex.SingleOnSubscribe() {
        // Subscribes to a Single that emits the user's followings read from Firestore
            @Override
            public void subscribe(io.reactivex.SingleEmitter emitter) {
            // Outside the inner try, a NullPointerException propagates unchanged. Any other
            // Throwable is rethrown through CollectionUtils.wrapFailure with the message "subscribeActual failed".
            try {
                // get() reads users/{userID}/followings once; it is not a snapshot listener, so
                // later changes are not pushed to usersList.
                Task<QuerySnapshot> task = UserRepository.getFirestore(profileRepository).collection("users").document(userID).collection("followings").get();
                UserListListener successListener = new UserListListener(emitter);
                Executor executor = TaskExecutors.MAIN_THREAD;
                // The success and failure listeners both run on executor TaskExecutors.MAIN_THREAD and share the same
                // emitter.
                task.addOnSuccessListener(executor, successListener);
                task.addOnFailureListener(executor, new EmitterErrorListener(emitter));
            } catch (Throwable error) {
                // Errors while building the query or attaching listeners do not escape to the
                // caller; they are handed to emitter.onError instead.
                CollectionUtils.throwIfFatal(error);
                emitter.onError(error);
            }
        }
        }).subscribe(onSuccess, onError);
        } catch (NullPointerException error) {
            throw error;
        } catch (Throwable error) {
            throw CollectionUtils.wrapFailure(error, "subscribeActual failed", error);
        }
        // A null Disposable would throw NullPointerException here, before it could be registered.
        Intrinsics.checkNotNullExpressionValue(observer, "profileRepository.getFol\u2026          }\n            )");
        // If the model is cleared before Firestore answers, the disposed subscription drops the
        // late result instead of setting usersList.
        CollectionUtils.addDisposable(disposables, observer);
    }

    /**
     * Runs the same steps as loadFollowings against users/{userID}/followers, with
     * FollowersErrorLogger as the failure callback.
     */
    public final void loadFollowers(String userID) {
        Intrinsics.checkNotNullParameter(userID, "userID");
        io.reactivex.disposables.CompositeDisposable disposables = this.disposables;
        UserRepository profileRepository = this.profileRepository;
        io.reactivex.functions.Consumer onSuccess = new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) {
                ArrayList list = (ArrayList) o;
                FollowListViewModel.this.usersList.setValue(list);
            }
        };
        FollowersErrorLogger onError = FollowersErrorLogger.INSTANCE;
        io.reactivex.disposables.Disposable observer;
        try {
            observer = io.reactivex.Single.create(new io.reactivex.SingleOnSubscribe() {
        // Subscribes to a Single that emits the user's followers read from Firestore
            @Override
            public void subscribe(io.reactivex.SingleEmitter emitter) {
            // Errors raised while building the query go to emitter.onError once
            // CollectionUtils.throwIfFatal returns.
            try {
                Task<QuerySnapshot> task = UserRepository.getFirestore(profileRepository).collection("users").document(userID).collection("followers").get();
                UserListListener successListener = new UserListListener(emitter);
                Executor executor = TaskExecutors.MAIN_THREAD;
                // The listeners run on the main thread so the success consumer can call setValue.
                task.addOnSuccessListener(executor, successListener);
                task.addOnFailureListener(executor, new EmitterErrorListener(emitter));
            } catch (Throwable error) {
                CollectionUtils.throwIfFatal(error);
                emitter.onError(error);
            }
        }
        }).subscribe(onSuccess, onError);
        } catch (NullPointerException error) {
            throw error;
        } catch (Throwable error) {
            throw CollectionUtils.wrapFailure(error, "subscribeActual failed", error);
        }
        Intrinsics.checkNotNullExpressionValue(observer, "profileRepository.getFol\u2026          }\n            )");
        CollectionUtils.addDisposable(disposables, observer);
    }

    /**
     * Reads one document covering all users, not one per user, and publishes its map in
     * presenceInfo.
     */
    public final void loadPresenceInfo() {
        io.reactivex.disposables.CompositeDisposable disposables = this.disposables;
        FirebaseProvider userRepository = this.userRepository;
        io.reactivex.functions.Consumer onSuccess = new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) {
                Map map = (Map) o;
                FollowListViewModel.this.presenceInfo.setValue(map);
            }
        };
        FollowListErrorLogger onError = FollowListErrorLogger.INSTANCE;
        // These checks fail fast with named messages; neither can trip with the two consumers
        // built just above.
        Objects.requireNonNull(onSuccess, "onSuccess is null");
        Objects.requireNonNull(onError, "onError is null");
        io.reactivex.disposables.Disposable observer;
        try {
            observer = io.reactivex.Single.create(new io.reactivex.SingleOnSubscribe() {
        // Subscribes to a Single that emits the presence map of all users
            @Override
            public void subscribe(io.reactivex.SingleEmitter emitter) {
            try {
                // Here FirebaseProvider supplies the Firestore instance, where the list loads use
                // UserRepository.
                Task<DocumentSnapshot> task = FirebaseProvider.getFirestore(userRepository).collection("userPresenceInfo").document("allUsersPresenceInfo").get();
                MapResultListener successListener = new MapResultListener<>(emitter);
                Executor executor = TaskExecutors.MAIN_THREAD;
                task.addOnSuccessListener(executor, successListener);
                // ErrorForwarder plays the failure role that EmitterErrorListener plays in the
                // list loads.
                task.addOnFailureListener(executor, new ErrorForwarder(emitter));
            } catch (Throwable error) {
                CollectionUtils.throwIfFatal(error);
                emitter.onError(error);
            }
        }
        }).subscribe(onSuccess, onError);
        } catch (NullPointerException error) {
            throw error;
        } catch (Throwable error) {
            throw CollectionUtils.wrapFailure(error, "subscribeActual failed", error);
        }
        Intrinsics.checkNotNullExpressionValue(observer, "userRepository.getAllUse\u2026          }\n            )");
        CollectionUtils.addDisposable(disposables, observer);
    }

    /**
     * Returns the field itself, still typed as MutableLiveData.
     */
    public final MutableLiveData<Map<String, Long>> getPresenceInfo() { return presenceInfo; }

    public FollowListViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.userRepository = new FirebaseProvider();
    }

    @Override
    public void onCleared() {
        // Every load passes its observer to disposables, the holder whose clear() runs here.
        this.disposables.clear();
    }
}
