package app.followlist;

import android.app.Application;

import app.chat.firebase.ErrorForwarder;
import app.chat.firebase.FirebaseProvider;
import app.chat.firebase.FollowersErrorListener;
import app.chat.firebase.FollowersListener;
import app.chat.firebase.FollowingsErrorListener;
import app.chat.firebase.FollowingsListener;
import app.chat.firebase.MapResultListener;
import app.chat.firebase.UserRepository;
import app.chat.model.UserModel;

import e.g.a.b.k.j;
import e.g.a.b.k.l_2;
import e.g.a.b.k.m0;
import e.g.c.y.a0_2;
import e.g.c.y.m;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import u.o.a;
import u.o.p;

import y.j.b.e_2;

/**
 * Loads follower and following lists and the presence map, and publishes each into a field of this
 * model.
 */
public final class FollowListViewModel extends a {
    public final FirebaseProvider userRepository;
    public final w.c.s.a disposables = new w.c.s.a();
    public final p<Map<String, Long>> presenceInfo = new p<>();
    public final p<ArrayList<UserModel>> followersList = new p<>();
    public final UserRepository profileRepository = new UserRepository();

    /**
     * Followings and followers both land in followersList. If both loads run, observers keep
     * whichever result arrives last.
     */
    public final void loadFollowings(String userID) {
        e_2.e(userID, "userID");
        w.c.s.a disposables = this.disposables;
        UserRepository profileRepository = this.profileRepository;
        w.c.u.b onSuccess = new w.c.u.b() {
            @Override
            public void e(Object o) {
                ArrayList list = (ArrayList) o;
                FollowListViewModel.this.followersList.i(list);
            }
        };
        FollowingsErrorLogger onError = FollowingsErrorLogger.INSTANCE;
        w.c.v.d.b observer = new w.c.v.d.b<>(onSuccess, onError);
        // Subscribes to a Single that emits the user's followings read from Firestore
        try {
            // Outside the inner try, a NullPointerException propagates unchanged. Any other
            // Throwable is rethrown through e.c.a.a.a.u with the message "subscribeActual failed".
            w.c.v.e.d.a.a_2 emitter = new w.c.v.e.d.a.a_2<>(observer);
            w.c.v.a.b.g(observer, emitter);
            try {
                j<a0_2> task = UserRepository.getDb(profileRepository).a("users").e(userID).c("followings").b();
                FollowingsListener successListener = new FollowingsListener<>(emitter);
                // The cast assumes the task is an m0. A different type throws inside this try and
                // is forwarded to emitter like any other setup failure.
                m0 taskImpl = (m0) task;
                Executor executor = l_2.a;
                // The success and failure listeners both run on executor l_2.a and share the same
                // emitter.
                taskImpl.i(executor, successListener);
                taskImpl.g(executor, new FollowingsErrorListener(emitter));
            } catch (Throwable error) {
                // Errors while building the query or attaching listeners do not escape to the
                // caller; they are handed to emitter.a instead.
                e.q.a.a.e0(error);
                emitter.a(error);
            }
        } catch (NullPointerException error) {
            throw error;
        } catch (Throwable error) {
            throw e.c.a.a.a.u(error, "subscribeActual failed", error);
        }
        e_2.d(observer, "profileRepository.getFol\u2026          }\n            )");
        e.q.a.a.Q(disposables, observer);
    }

    /**
     * Same flow as loadFollowings, reading the followers path instead.
     */
    public final void loadFollowers(String userID) {
        e_2.e(userID, "userID");
        w.c.s.a disposables = this.disposables;
        UserRepository profileRepository = this.profileRepository;
        w.c.u.b onSuccess = new w.c.u.b() {
            @Override
            public void e(Object o) {
                ArrayList list = (ArrayList) o;
                FollowListViewModel.this.followersList.i(list);
            }
        };
        FollowersErrorLogger onError = FollowersErrorLogger.INSTANCE;
        w.c.v.d.b observer = new w.c.v.d.b<>(onSuccess, onError);
        // Subscribes to a Single that emits the user's followers read from Firestore
        try {
            w.c.v.e.d.a.a_2 emitter = new w.c.v.e.d.a.a_2<>(observer);
            w.c.v.a.b.g(observer, emitter);
            try {
                j<a0_2> task = UserRepository.getDb(profileRepository).a("users").e(userID).c("followers").b();
                FollowersListener successListener = new FollowersListener<>(emitter);
                m0 taskImpl = (m0) task;
                Executor executor = l_2.a;
                taskImpl.i(executor, successListener);
                taskImpl.g(executor, new FollowersErrorListener(emitter));
            } catch (Throwable error) {
                e.q.a.a.e0(error);
                emitter.a(error);
            }
        } catch (NullPointerException error) {
            throw error;
        } catch (Throwable error) {
            throw e.c.a.a.a.u(error, "subscribeActual failed", error);
        }
        e_2.d(observer, "profileRepository.getFol\u2026          }\n            )");
        e.q.a.a.Q(disposables, observer);
    }

    public final void loadPresenceInfo() {
        w.c.s.a disposables = this.disposables;
        FirebaseProvider userRepository = this.userRepository;
        w.c.u.b onSuccess = new w.c.u.b() {
            @Override
            public void e(Object o) {
                Map map = (Map) o;
                FollowListViewModel.this.presenceInfo.i(map);
            }
        };
        FollowListErrorLogger onError = FollowListErrorLogger.INSTANCE;
        // Both handlers are created just above, so these checks never fail here.
        Objects.requireNonNull(onSuccess, "onSuccess is null");
        Objects.requireNonNull(onError, "onError is null");
        w.c.v.d.b observer = new w.c.v.d.b<>(onSuccess, onError);
        // Subscribes to a Single that emits the presence map of all users
        try {
            w.c.v.e.d.a.a_2 emitter = new w.c.v.e.d.a.a_2<>(observer);
            observer.b(emitter);
            try {
                // Reads one shared document, userPresenceInfo/allUsersPresenceInfo, rather than a
                // path for each user.
                j<m> task = FirebaseProvider.getDb(userRepository).a("userPresenceInfo").e("allUsersPresenceInfo").d();
                MapResultListener successListener = new MapResultListener<>(emitter);
                m0 taskImpl = (m0) task;
                Executor executor = l_2.a;
                taskImpl.i(executor, successListener);
                taskImpl.g(executor, new ErrorForwarder(emitter));
            } catch (Throwable error) {
                e.q.a.a.e0(error);
                emitter.a(error);
            }
        } catch (NullPointerException error) {
            throw error;
        } catch (Throwable error) {
            throw e.c.a.a.a.u(error, "subscribeActual failed", error);
        }
        e_2.d(observer, "userRepository.getAllUse\u2026          }\n            )");
        e.q.a.a.Q(disposables, observer);
    }

    public FollowListViewModel(Application application) {
        super(application);
        e_2.e(application, "application");
        this.userRepository = new FirebaseProvider();
    }

    @Override
    public void a() {
        // Every load passes its observer to disposables, the holder whose d() runs here.
        this.disposables.d();
    }
}
