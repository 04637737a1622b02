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
import common.outline.Outlines;
import common.util.Helpers;
import e.g.a.b.k.m0;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds post screen state; each load method starts one request and passes its outcome to one of
 * the u.o.p fields.
 */
public final class PostViewModel extends u.o.a {

    /**
     * Every observer the load methods create is added here, so a() reaches all of them through
     * disposables.d().
     */
    public final w.c.s.a disposables = new w.c.s.a();
    public final FirebaseHolder repository = new FirebaseHolder();
    public SessionPrefs sharedPrefHelper;
    public u.o.p<PostInteractions> posts;
    public u.o.p<HashMap<String, String>> ownerDetails;
    public u.o.p<HashMap<String, String>> postTimestamps;
    public u.o.p<Boolean> commentSent;
    public u.o.p<Boolean> postUpdated;
    public u.o.p<Boolean> postDeleted;

    /**
     * Loads likes and comments of one post; a failure only prints a stack trace, so posts receives
     * no value on error.
     */
    public final void loadLikesAndComments(PostModel postModel) {
        Intrinsics.checkNotNullParameter(postModel, "postModel");
        FirebaseHolder repo = repository;
        Intrinsics.checkNotNullParameter(postModel, "postModel");
        w.c.u.b successAction = new w.c.u.b() {
            @Override
            public void e(Object value) {
                PostInteractions it = (PostInteractions) value;
                posts.i(it);
            }
        };
        ErrorPrinter errorAction = ErrorPrinter.INSTANCE;
        Objects.requireNonNull(successAction, "onSuccess is null");
        Objects.requireNonNull(errorAction, "onError is null");
        w.c.v.d.b observer = new w.c.v.d.b<>(successAction, errorAction);
        // Same shape in all three loaders: a Throwable thrown while starting the request goes to
        // emitter.a after Helpers.throwIfFatal; outside, a NullPointerException is rethrown and
        // anything else is wrapped by Outlines.wrapFailure.
        try {
            w.c.v.e.d.a.a_2 emitter = new w.c.v.e.d.a.a_2<>(observer);
            observer.b(emitter);
            try {
                Intrinsics.checkNotNullParameter(emitter, "emitter");
                PostInteractions interactions = new PostInteractions();
                // Path segments in order: "users", postedByUserID, "likesAndComments", postId;
                // both the poster's ID and the post's ID are part of it.
                e.g.a.b.k.j<e.g.c.y.m> task = FirebaseHolder.firestoreOf(repo).a("users").e(postModel.postedByUserID).c("likesAndComments").e(postModel.postId).d();
                PostInteractionsListener successListener = new PostInteractionsListener<>(interactions, emitter);
                m0 taskImpl = (m0) task;
                Executor executor = e.g.a.b.k.l_2.a;
                // Success and failure listeners run on the same executor and share the same
                // emitter.
                taskImpl.i(executor, successListener);
                taskImpl.g(executor, new EmitErrorFailureListener(emitter));
            } catch (Throwable e1) {
                Helpers.throwIfFatal(e1);
                emitter.a(e1);
            }
        } catch (NullPointerException e1) {
            throw e1;
        } catch (Throwable e1) {
            throw Outlines.wrapFailure(e1, "subscribeActual failed", e1);
        }
        Intrinsics.checkNotNullExpressionValue(observer, "postRepository.getPostLi\u2026          }\n            )");
        disposables.c(observer);
    }

    /**
     * Loads the user record for userID; on failure ownerDetails receives null, so its observers
     * must accept null.
     */
    public final void loadPostOwner(String userID) {
        Intrinsics.checkNotNullParameter(userID, "userID");
        w.c.s.a composite = disposables;
        FirebaseHolder repo = repository;
        Intrinsics.checkNotNullParameter(userID, "userID");
        w.c.u.b successAction = new w.c.u.b() {
            @Override
            public void e(Object value) {
                HashMap<String, String> it = (HashMap<String, String>) value;
                ownerDetails.i(it);
            }
        };
        w.c.u.b errorAction = new w.c.u.b() {
            @Override
            public void e(Object value) {
                Throwable it = (Throwable) value;
                ownerDetails.i(null);
                it.printStackTrace();
            }
        };
        Objects.requireNonNull(successAction, "onSuccess is null");
        Objects.requireNonNull(errorAction, "onError is null");
        w.c.v.d.b observer = new w.c.v.d.b<>(successAction, errorAction);
        try {
            w.c.v.e.d.a.a_2 emitter = new w.c.v.e.d.a.a_2<>(observer);
            observer.b(emitter);
            try {
                Intrinsics.checkNotNullParameter(emitter, "emitter");
                HashMap details = new HashMap<>();
                e.g.a.b.k.j<e.g.c.y.m> task = FirebaseHolder.firestoreOf(repo).a("users").e(userID).d();
                OwnerDetailsListener successListener = new OwnerDetailsListener<>(details, emitter);
                m0 taskImpl = (m0) task;
                Executor executor = e.g.a.b.k.l_2.a;
                taskImpl.i(executor, successListener);
                taskImpl.g(executor, new ErrorEmitFailureListener(emitter));
            } catch (Throwable e1) {
                Helpers.throwIfFatal(e1);
                emitter.a(e1);
            }
        } catch (NullPointerException e1) {
            throw e1;
        } catch (Throwable e1) {
            throw Outlines.wrapFailure(e1, "subscribeActual failed", e1);
        }
        Intrinsics.checkNotNullExpressionValue(observer, "postRepository.getPostOw\u2026          }\n            )");
        Helpers.plusAssign(composite, observer);
    }

    /**
     * Loads timestamps through FetchPostTimestamps; on failure postTimestamps receives null before
     * the stack trace prints.
     */
    public final void loadPostTimestamps(PostModel postModel) {
        Intrinsics.checkNotNullParameter(postModel, "postModel");
        w.c.s.a composite = disposables;
        FirebaseHolder repo = repository;
        Intrinsics.checkNotNullParameter(postModel, "postModel");
        w.c.q timestampsSource = new FetchPostTimestamps<>(repo, postModel);
        w.c.u.b successAction = new w.c.u.b() {
            @Override
            public void e(Object value) {
                HashMap<String, String> it = (HashMap<String, String>) value;
                postTimestamps.i(it);
            }
        };
        w.c.u.b errorAction = new w.c.u.b() {
            @Override
            public void e(Object value) {
                Throwable it = (Throwable) value;
                postTimestamps.i(null);
                it.printStackTrace();
            }
        };
        Objects.requireNonNull(successAction, "onSuccess is null");
        Objects.requireNonNull(errorAction, "onError is null");
        w.c.v.d.b observer = new w.c.v.d.b<>(successAction, errorAction);
        try {
            w.c.v.e.d.a.a_2 emitter = new w.c.v.e.d.a.a_2<>(observer);
            observer.b(emitter);
            try {
                timestampsSource.a(emitter);
            } catch (Throwable e2) {
                Helpers.throwIfFatal(e2);
                emitter.a(e2);
            }
        } catch (NullPointerException e2) {
            throw e2;
        } catch (Throwable e2) {
            throw Outlines.wrapFailure(e2, "subscribeActual failed", e2);
        }
        Intrinsics.checkNotNullExpressionValue(observer, "postRepository.getPostTi\u2026          }\n            )");
        Helpers.plusAssign(composite, observer);
    }

    public PostViewModel(Application application) {
        super(application);
        // Every field is created here, so none is null once construction returns.
        this.sharedPrefHelper = new SessionPrefs(application);
        this.posts = new u.o.p<>();
        this.ownerDetails = new u.o.p<>();
        this.postTimestamps = new u.o.p<>();
        this.commentSent = new u.o.p<>();
        this.postUpdated = new u.o.p<>();
        this.postDeleted = new u.o.p<>();
    }

    @Override
    public void a() {
        disposables.d();
    }
}
