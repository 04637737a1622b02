/*
 * Loads a user's profile and posts for the profile screen and exposes them as LiveData, keyed by
 * the uid from userSession. loadProfile fetches the user record only while the static
 * SharedState.enabled flag is set, publishes it, clears the flag and then calls loadPosts.
 * loadPosts reads one Firestore document of posts through a Single whose task listeners complete
 * the emitter. Every subscription is kept in a CompositeDisposable that onCleared clears.
 */
package app.myprofile;

import android.app.Application;

import app.chat.firebase.AllPostsSuccessListener;
import app.chat.firebase.EmptyListFailureListener;
import app.chat.firebase.FirebaseHolder;
import app.chat.firebase.UserIdProvider;
import app.chat.firebase.UserRepository;
import app.chat.model.PostModel;
import app.chat.model.UserRecord;
import app.media.SharedState;
import app.util.CollectionUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class MyProfileViewModel extends AndroidViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public boolean firstLoad = true;
    public final FirebaseHolder postRepository = new FirebaseHolder();
    public MutableLiveData<UserRecord> profileLiveData = new MutableLiveData<>();
    public final UserRepository profileRepository = new UserRepository();
    public final UserIdProvider userSession = new UserIdProvider();
    public MutableLiveData<ArrayList<String>> postIdsLiveData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<PostModel>> postsLiveData = new MutableLiveData<>();

    public MyProfileViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

    @Override
    public void onCleared() {
        this.disposables.clear();
    }

    public final void loadProfile() {
        // The flag is static state in another class. When it is false nothing is fetched, so
        // repeat calls do nothing until it is set again.
        if (SharedState.enabled) {
            Disposable disposable = this.profileRepository.fetchUser(this.userSession.getUid()).subscribe(new Consumer<UserRecord>() {
                @Override
                public void accept(UserRecord user) {
                    MyProfileViewModel.this.profileLiveData.setValue(user);
                    // The flag is cleared only after a successful fetch. On an error
                    // ProfileErrorConsumer just prints, so the flag stays set and a later call
                    // tries again.
                    SharedState.enabled = false;
                    // Posts are requested only after the profile has arrived, so postsLiveData is
                    // filled after profileLiveData.
                    MyProfileViewModel.this.loadPosts();
                }
            }, ProfileErrorConsumer.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(disposable, "profileRepository.getUse…      }\n                )");
            this.disposables.add(disposable);
        }
    }

    public final void loadPosts() {
        String userId = this.userSession.getUid();
        FirebaseHolder postRepository = this.postRepository;
        Consumer<ArrayList<PostModel>> onPosts = new Consumer<ArrayList<PostModel>>() {
            @Override
            public void accept(ArrayList<PostModel> posts) {
                MyProfileViewModel.this.postsLiveData.setValue(posts);
            }
        };
        ConsumerSingleObserver<ArrayList<PostModel>> observer = new ConsumerSingleObserver<>(onPosts, PostsErrorConsumer.INSTANCE);
        // Reads users/{userId}/posts/allPosts and feeds the result into the observer.
        try {
            Single.create(new SingleOnSubscribe<ArrayList<PostModel>>() {
            @Override
            public void subscribe(SingleEmitter<ArrayList<PostModel>> emitter) {
            try {
                Task<DocumentSnapshot> task = FirebaseHolder.getFirestore(postRepository).collection("users").document(userId).collection("posts").document("allPosts").get();
                AllPostsSuccessListener successListener = new AllPostsSuccessListener<>(emitter);
                // Both listeners run on the main thread, so the emitter completes there and the
                // observer's setValue call satisfies LiveData's main-thread rule.
                Executor executor = TaskExecutors.MAIN_THREAD;
                task.addOnSuccessListener(executor, successListener);
                task.addOnFailureListener(executor, new EmptyListFailureListener(emitter));
            } catch (Throwable t) {
                // Errors thrown while building or starting the read go to onError, where
                // PostsErrorConsumer only prints them and postsLiveData stays unchanged.
                CollectionUtils.throwIfFatal(t);
                emitter.onError(t);
            }
            }
        }).subscribe(observer);
        } catch (NullPointerException e) {
            // A NullPointerException passes through as is; other failures are wrapped and rethrown
            // to the caller.
            throw e;
        } catch (Throwable t) {
            throw CollectionUtils.wrapFailure(t, "subscribeActual failed", t);
        }
        Intrinsics.checkNotNullExpressionValue(observer, "postRepository.getAllPos…          }\n            )");
        // Tracked so that onCleared stops a pending read from setting postsLiveData after the view
        // model is gone.
        this.disposables.add(observer);
    }
}
