package app.profile.viewmodel;

import android.app.Application;

import app.chat.firebase.AllPostsSuccessListener;
import app.chat.firebase.EmptyListFailureListener;
import app.chat.firebase.FirebaseHolder;
import app.chat.firebase.FirebaseRepository;
import app.chat.firebase.UserRepository;
import app.chat.model.PersonalChatInitiatedResponse;
import app.chat.model.PostModel;
import app.chat.model.UserModel2;
import app.comments.SessionPrefs;
import e.g.a.b.k.m0;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;

import u.o.AndroidViewModel;
import u.o.MutableLiveData;
import w.c.s.CompositeDisposable;
import w.c.s.Disposable;
import w.c.u.Consumer;
import y.j.b.Intrinsics;

/**
 * Profile screen state: the user, that user's posts, a loading flag and a chat response. Every
 * subscription it starts is added to disposables.
 */
public final class ProfileViewModel extends AndroidViewModel {

    public final UserRepository profileRepository;
    public final FirebaseHolder firebaseDataSource;
    public final FirebaseRepository postRepository;
    public final CompositeDisposable disposables;
    public final SessionPrefs firebaseProvider;
    public MutableLiveData<UserModel2> postLiveData;
    public MutableLiveData<ArrayList<PostModel>> postsListLiveData;
    public MutableLiveData<Boolean> loadingLiveData;
    public MutableLiveData<PersonalChatInitiatedResponse> postErrorLiveData;

    @Override
    public void a() {
        // Both the user stream and the posts streams are collected in disposables, so this single
        // call covers all of them.
        disposables.d();
    }

    /**
     * Fetches the user first and publishes it. The posts query starts only inside that callback,
     * so a failed user fetch means no posts are loaded.
     */
    public final void loadUserPosts(String userId) {
        Intrinsics.e(userId, "userId");
        Disposable b1 = profileRepository.fetchUser(userId).a(new Consumer() {

            @Override
            public void e(Object obj) {
                UserModel2 postData = (UserModel2) obj;
                postLiveData.i(postData);
                ProfileViewModel viewModel = ProfileViewModel.this;
                FirebaseHolder dataSource = viewModel.firebaseDataSource;
                Objects.requireNonNull(dataSource);
                Intrinsics.e(userId, "userId");
                // Posts go to postsListLiveData. Failures are only printed, and no LiveData is
                // set.
                PostsListConsumer onPosts = new PostsListConsumer<>(viewModel);
                ProfileErrorConsumer onError = ProfileErrorConsumer.INSTANCE;
                w.c.v.d.b observer = new w.c.v.d.b<>(onPosts, onError);
                try {
                    // The observer gets the emitter before the query is built. A throw while
                    // building the query is then delivered through the emitter instead of
                    // escaping.
                    w.c.v.e.d.a.a_2 emitter = new w.c.v.e.d.a.a_2<>(observer);
                    observer.b(emitter);
                    try {
                        Intrinsics.e(emitter, "emitter");
                        // The document path is users/<userId>/posts/allPosts.
                        e.g.a.b.k.j<e.g.c.y.m> task = FirebaseHolder.getFirebaseInstance(dataSource).a("users").e(userId).c("posts").e("allPosts").d();
                        AllPostsSuccessListener successListener = new AllPostsSuccessListener<>(emitter);
                        m0 taskImpl = (m0) task;
                        Objects.requireNonNull(taskImpl);
                        Executor executor = e.g.a.b.k.l_2.a;
                        taskImpl.i(executor, successListener);
                        taskImpl.g(executor, new EmptyListFailureListener(emitter));
                    } catch (Throwable t) {
                        // Any exception raised while starting the query reaches the error consumer
                        // through the emitter.
                        e.q.a.a.e0(t);
                        emitter.a(t);
                    }
                } catch (NullPointerException npe) {
                    throw npe;
                } catch (Throwable t) {
                    throw e.c.a.a.a.u(t, "subscribeActual failed", t);
                }
                Intrinsics.d(observer, "postRepository.getAllPos\u2026          }\n            )");
                // This runs once per user emission, so each emitted user adds another posts
                // subscription to disposables.
                viewModel.disposables.c(observer);
            }

        }, ProfileLoadErrorConsumer.INSTANCE);
        Intrinsics.d(b1, "profileRepository.getUse…          }\n            )");
        disposables.c(b1);
    }

    /**
     * All LiveData start empty, so observers receive nothing until the first fetch delivers.
     */
    public ProfileViewModel(Application application) {
        super(application);
        Intrinsics.e(application, "application");
        this.disposables = new CompositeDisposable();
        this.profileRepository = new UserRepository();
        this.firebaseDataSource = new FirebaseHolder();
        this.postRepository = new FirebaseRepository();
        this.firebaseProvider = new SessionPrefs(application);
        this.postLiveData = new MutableLiveData();
        this.postsListLiveData = new MutableLiveData();
        this.loadingLiveData = new MutableLiveData();
        this.postErrorLiveData = new MutableLiveData();
    }
}
