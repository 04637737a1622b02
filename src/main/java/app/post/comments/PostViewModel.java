/*
 * Keeps the post screen's state in LiveData fields and fills them from Firestore through RxJava
 * Singles. loadLikesAndComments and loadPostOwner each wrap a Firestore document get whose
 * listeners run on the main thread, and loadPostTimestamps wraps FetchPostTimestamps.
 * loadLikesAndComments adds its Disposable to disposables directly; the other two pass theirs to
 * CollectionUtils.addDisposable with it. commentSent, postUpdated and postDeleted are written by
 * observer classes that hold this view model, such as CommentSentObserver. onCleared() clears the
 * composite.
 */
package app.post.comments;

import android.app.Application;

import app.chat.firebase.EmitErrorFailureListener;
import app.chat.firebase.ErrorEmitFailureListener;
import app.chat.firebase.FetchPostTimestamps;
import app.chat.firebase.FirebaseHolder;
import app.chat.firebase.OwnerDetailsListener;
import app.chat.firebase.PostInteractionsListener;
import app.chat.model.PostInteractions;
import app.chat.model.PostModel;
import app.comments.SessionPrefs;
import app.util.CollectionUtils;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds post screen state; each load method starts one request and passes its outcome to one of
 * the LiveData fields.
 */
public final class PostViewModel extends androidx.lifecycle.AndroidViewModel {

    /**
     * Every observer the load methods create is added here, so onCleared() reaches all of them through
     * disposables.clear().
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public final FirebaseHolder repository = new FirebaseHolder();
    /**
     * A second name for the same FirebaseHolder instance as repository, not a separate one.
     */
    public final FirebaseHolder firebaseDataSource = repository;
    /**
     * Created in the constructor from the Application; CommentDialogListener reads the current
     * user's id, name and getTPPDU value from it.
     */
    public SessionPrefs sharedPrefHelper;
    public androidx.lifecycle.MutableLiveData<PostInteractions> posts;
    public androidx.lifecycle.MutableLiveData<HashMap<String, String>> ownerDetails;
    public androidx.lifecycle.MutableLiveData<HashMap<String, String>> postTimestamps;
    public androidx.lifecycle.MutableLiveData<Boolean> commentSent;
    public androidx.lifecycle.MutableLiveData<Boolean> postUpdated;
    public androidx.lifecycle.MutableLiveData<Boolean> postDeleted;

    /**
     * Reads users/{postedByUserID}/likesAndComments/{postId}; PostInteractionsListener gets a new
     * empty PostInteractions and the emitter, and a success lands in posts. A failure is only
     * printed by ErrorPrinter, so posts keeps its previous value.
     */
    public final void loadLikesAndComments(PostModel postModel) {
        Intrinsics.checkNotNullParameter(postModel, "postModel");
        FirebaseHolder repo = repository;
        Intrinsics.checkNotNullParameter(postModel, "postModel");
        io.reactivex.functions.Consumer successAction = new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object value) {
                PostInteractions it = (PostInteractions) value;
                posts.setValue(it);
            }
        };
        ErrorPrinter errorAction = ErrorPrinter.INSTANCE;
        // These checks cannot fail here, since both consumers were just assigned non-null values.
        Objects.requireNonNull(successAction, "onSuccess is null");
        Objects.requireNonNull(errorAction, "onError is null");
        io.reactivex.disposables.Disposable observer;
        try {
            observer = io.reactivex.Single.create(new io.reactivex.SingleOnSubscribe() {
        // Same shape in all three loaders: a Throwable thrown while starting the request goes to
        // emitter.onError after CollectionUtils.throwIfFatal; outside, a NullPointerException is rethrown and
        // anything else is wrapped by CollectionUtils.wrapFailure.
            @Override
            public void subscribe(io.reactivex.SingleEmitter emitter) {
            try {
                Intrinsics.checkNotNullParameter(emitter, "emitter");
                PostInteractions interactions = new PostInteractions();
                // The get() starts at subscribe time, so nothing is fetched until the Single below
                // is subscribed.
                Task<DocumentSnapshot> task = FirebaseHolder.getFirestore(repo).collection("users").document(postModel.postedByUserID).collection("likesAndComments").document(postModel.postId).get();
                PostInteractionsListener successListener = new PostInteractionsListener<>(interactions, emitter);
                // MAIN_THREAD runs both task listeners on the main thread, which LiveData.setValue
                // in the consumers requires.
                Executor executor = TaskExecutors.MAIN_THREAD;
                task.addOnSuccessListener(executor, successListener);
                task.addOnFailureListener(executor, new EmitErrorFailureListener(emitter));
            } catch (Throwable error) {
                CollectionUtils.throwIfFatal(error);
                emitter.onError(error);
            }
            }
        }).subscribe(successAction, errorAction);
        } catch (NullPointerException error) {
            throw error;
        } catch (Throwable error) {
            throw CollectionUtils.wrapFailure(error, "subscribeActual failed", error);
        }
        Intrinsics.checkNotNullExpressionValue(observer, "postRepository.getPostLi\u2026          }\n            )");
        disposables.add(observer);
    }

    /**
     * Reads users/{userID}; OwnerDetailsListener gets a new empty map and the emitter. Unlike
     * loadLikesAndComments, a failure sets ownerDetails to null, so its observers must accept
     * null.
     */
    public final void loadPostOwner(String userID) {
        Intrinsics.checkNotNullParameter(userID, "userID");
        io.reactivex.disposables.CompositeDisposable composite = disposables;
        FirebaseHolder repo = repository;
        Intrinsics.checkNotNullParameter(userID, "userID");
        io.reactivex.functions.Consumer successAction = new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object value) {
                HashMap<String, String> it = (HashMap<String, String>) value;
                ownerDetails.setValue(it);
            }
        };
        io.reactivex.functions.Consumer errorAction = new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object value) {
                Throwable it = (Throwable) value;
                ownerDetails.setValue(null);
                it.printStackTrace();
            }
        };
        Objects.requireNonNull(successAction, "onSuccess is null");
        Objects.requireNonNull(errorAction, "onError is null");
        io.reactivex.disposables.Disposable observer;
        try {
            observer = io.reactivex.Single.create(new io.reactivex.SingleOnSubscribe() {
            @Override
            public void subscribe(io.reactivex.SingleEmitter emitter) {
            try {
                Intrinsics.checkNotNullParameter(emitter, "emitter");
                HashMap details = new HashMap<>();
                Task<DocumentSnapshot> task = FirebaseHolder.getFirestore(repo).collection("users").document(userID).get();
                OwnerDetailsListener successListener = new OwnerDetailsListener<>(details, emitter);
                Executor executor = TaskExecutors.MAIN_THREAD;
                task.addOnSuccessListener(executor, successListener);
                task.addOnFailureListener(executor, new ErrorEmitFailureListener(emitter));
            } catch (Throwable error) {
                CollectionUtils.throwIfFatal(error);
                emitter.onError(error);
            }
            }
        }).subscribe(successAction, errorAction);
        } catch (NullPointerException error) {
            throw error;
        } catch (Throwable error) {
            throw CollectionUtils.wrapFailure(error, "subscribeActual failed", error);
        }
        Intrinsics.checkNotNullExpressionValue(observer, "postRepository.getPostOw\u2026          }\n            )");
        // Passed to CollectionUtils.addDisposable together with disposables, whereas
        // loadLikesAndComments calls disposables.add directly.
        CollectionUtils.addDisposable(composite, observer);
    }

    /**
     * The query itself lives in FetchPostTimestamps, built from the repository and the post; as in
     * loadPostOwner, a failure sets postTimestamps to null.
     */
    public final void loadPostTimestamps(PostModel postModel) {
        Intrinsics.checkNotNullParameter(postModel, "postModel");
        io.reactivex.disposables.CompositeDisposable composite = disposables;
        FirebaseHolder repo = repository;
        Intrinsics.checkNotNullParameter(postModel, "postModel");
        io.reactivex.SingleOnSubscribe timestampsSource = new FetchPostTimestamps<>(repo, postModel);
        io.reactivex.functions.Consumer successAction = new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object value) {
                HashMap<String, String> it = (HashMap<String, String>) value;
                postTimestamps.setValue(it);
            }
        };
        io.reactivex.functions.Consumer errorAction = new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object value) {
                Throwable it = (Throwable) value;
                postTimestamps.setValue(null);
                it.printStackTrace();
            }
        };
        Objects.requireNonNull(successAction, "onSuccess is null");
        Objects.requireNonNull(errorAction, "onError is null");
        io.reactivex.disposables.Disposable observer;
        try {
            observer = io.reactivex.Single.create(new io.reactivex.SingleOnSubscribe() {
            @Override
            public void subscribe(io.reactivex.SingleEmitter emitter) {
            try {
                // The thread that delivers this result is chosen inside FetchPostTimestamps, not
                // by an executor in this method.
                timestampsSource.subscribe(emitter);
            } catch (Throwable error) {
                CollectionUtils.throwIfFatal(error);
                emitter.onError(error);
            }
            }
        }).subscribe(successAction, errorAction);
        } catch (NullPointerException error) {
            throw error;
        } catch (Throwable error) {
            throw CollectionUtils.wrapFailure(error, "subscribeActual failed", error);
        }
        Intrinsics.checkNotNullExpressionValue(observer, "postRepository.getPostTi\u2026          }\n            )");
        CollectionUtils.addDisposable(composite, observer);
    }

    /**
     * Every LiveData is created here with no value, so getValue() returns null until a load or
     * observer sets one.
     */
    public PostViewModel(Application application) {
        super(application);
        this.sharedPrefHelper = new SessionPrefs(application);
        this.posts = new androidx.lifecycle.MutableLiveData<>();
        this.ownerDetails = new androidx.lifecycle.MutableLiveData<>();
        this.postTimestamps = new androidx.lifecycle.MutableLiveData<>();
        this.commentSent = new androidx.lifecycle.MutableLiveData<>();
        this.postUpdated = new androidx.lifecycle.MutableLiveData<>();
        this.postDeleted = new androidx.lifecycle.MutableLiveData<>();
    }

    @Override
    public void onCleared() {
        // An emitter from Single.create ignores results once disposed, so late Firestore results
        // stop reaching the LiveData; clear() leaves the composite usable for later adds.
        disposables.clear();
    }
}
