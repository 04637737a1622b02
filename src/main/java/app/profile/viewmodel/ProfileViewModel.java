/*
 * Loads a profile in two chained steps. loadUserPosts fetches the user through UserRepository and
 * publishes that user to userLiveData. Only after that does it read the user's posts document from
 * Firestore and publish the list to postsListLiveData. An error that reaches either step's error
 * consumer is printed. If the user fetch fails, the posts request is never started. The LiveData
 * fields are exposed through getters so the screen can observe them.
 */
package app.profile.viewmodel;

import android.app.Application;

import app.chat.firebase.AllPostsSuccessListener;
import app.chat.firebase.EmptyListFailureListener;
import app.chat.firebase.FirebaseHolder;
import app.chat.firebase.FirebaseRepository;
import app.chat.firebase.UserRepository;
import app.chat.model.PersonalChatInitiatedResponse;
import app.chat.model.PostModel;
import app.chat.model.UserRecord;
import app.comments.SessionPrefs;
import app.util.CollectionUtils;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Profile screen state: the user, that user's posts, a follow result and a chat response. Every
 * subscription it starts is added to disposables.
 */
public final class ProfileViewModel extends AndroidViewModel {

    public final UserRepository profileRepository;
    public final FirebaseHolder firebaseDataSource;
    public final FirebaseRepository postRepository;
    /**
     * Holds both subscriptions started by loadUserPosts, and onCleared clears it.
     */
    public final CompositeDisposable disposables;
    public final SessionPrefs sessionPrefs;
    public MutableLiveData<UserRecord> userLiveData;
    /**
     * PostsListConsumer fills this with the list from the posts query.
     */
    public MutableLiveData<ArrayList<PostModel>> postsListLiveData;
    public MutableLiveData<Boolean> followStateLiveData;
    public MutableLiveData<PersonalChatInitiatedResponse> chatResponseLiveData;

    @Override
    public void onCleared() {
        disposables.clear();
    }

    /**
     * Each call adds new subscriptions alongside any earlier ones without disposing them, so after
     * repeated calls the LiveData holds whichever result arrived last.
     */
    public final void loadUserPosts(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        // ProfileLoadErrorConsumer receives a failure from fetchUser. In that case this success
        // callback never runs, so no posts request is made.
        Disposable userSubscription = profileRepository.fetchUser(userId).subscribe(new Consumer() {

            @Override
            public void accept(Object obj) {
                // The user is published first, so observers see the profile before the posts
                // request has even started.
                UserRecord user = (UserRecord) obj;
                userLiveData.setValue(user);
                ProfileViewModel viewModel = ProfileViewModel.this;
                FirebaseHolder dataSource = viewModel.firebaseDataSource;
                Objects.requireNonNull(dataSource);
                // The posts query uses the userId argument captured from the outer call, not any
                // field of the fetched user.
                Intrinsics.checkNotNullParameter(userId, "userId");
                PostsListConsumer onPosts = new PostsListConsumer<>(viewModel);
                ProfileErrorConsumer onError = ProfileErrorConsumer.INSTANCE;
                io.reactivex.disposables.Disposable observer;
                try {
                    observer = io.reactivex.Single.create(new io.reactivex.SingleOnSubscribe() {
                    @Override
                    public void subscribe(io.reactivex.SingleEmitter emitter) {
                    try {
                        Intrinsics.checkNotNullParameter(emitter, "emitter");
                        // Reads the single document users/{userId}/posts/allPosts.
                        // AllPostsSuccessListener and EmptyListFailureListener turn the outcome
                        // into emitter calls.
                        Task<DocumentSnapshot> task = FirebaseHolder.getFirestore(dataSource).collection("users").document(userId).collection("posts").document("allPosts").get();
                        AllPostsSuccessListener successListener = new AllPostsSuccessListener<>(emitter);
                        Objects.requireNonNull(task);
                        // Running on the main-thread executor lets PostsListConsumer call
                        // setValue, which LiveData allows only on the main thread.
                        Executor executor = TaskExecutors.MAIN_THREAD;
                        task.addOnSuccessListener(executor, successListener);
                        task.addOnFailureListener(executor, new EmptyListFailureListener(emitter));
                    } catch (Throwable t) {
                        // A non-fatal exception while building the query is sent to onError and
                        // reaches ProfileErrorConsumer.
                        CollectionUtils.throwIfFatal(t);
                        emitter.onError(t);
                    }
                }
                }).subscribe(onPosts, onError);
                } catch (NullPointerException npe) {
                    // A NullPointerException passes through unchanged. Any other throwable from
                    // subscribing is passed to wrapFailure, and its result is thrown.
                    throw npe;
                } catch (Throwable t) {
                    throw CollectionUtils.wrapFailure(t, "subscribeActual failed", t);
                }
                Intrinsics.checkNotNullExpressionValue(observer, "postRepository.getAllPos\u2026          }\n            )");
                // The posts subscription is added from inside the user callback, so it exists only
                // after the user has loaded.
                viewModel.disposables.add(observer);
            }

        }, ProfileLoadErrorConsumer.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(userSubscription, "profileRepository.getUse…          }\n            )");
        // The outer user subscription is added at once, so onCleared can dispose it even if the
        // user never arrives.
        disposables.add(userSubscription);
    }

    public ProfileViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.disposables = new CompositeDisposable();
        this.profileRepository = new UserRepository();
        this.firebaseDataSource = new FirebaseHolder();
        this.postRepository = new FirebaseRepository();
        this.sessionPrefs = new SessionPrefs(application);
        this.userLiveData = new MutableLiveData();
        this.postsListLiveData = new MutableLiveData();
        this.followStateLiveData = new MutableLiveData();
        this.chatResponseLiveData = new MutableLiveData();
    }

    public final MutableLiveData<UserRecord> getUserLiveData() { return userLiveData; }
    public final MutableLiveData<ArrayList<PostModel>> getPostsListLiveData() { return postsListLiveData; }
    public final MutableLiveData<Boolean> getFollowStateLiveData() { return followStateLiveData; }
    public final MutableLiveData<PersonalChatInitiatedResponse> getChatResponseLiveData() { return chatResponseLiveData; }
}
