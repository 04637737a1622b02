package app.newpost;

import android.app.Application;

import app.chat.firebase.DiscoverPostSubscriber;
import app.chat.firebase.FirebaseHolder;
import app.chat.model.PostModel;

import org.json.JSONObject;

import u.o.p;

/**
 * Holds the post repository, the live data for post creation and upload results, and the current
 * post ID.
 */
public final class NewPostViewModel extends u.o.a {
    public final w.c.s.a disposables = new w.c.s.a();
    public final FirebaseHolder postRepository = new FirebaseHolder();
    public final p<Boolean> newPostLiveData = new p<>();
    public final p<JSONObject> postLiveData = new p<>();
    /**
     * Stays empty until an upload sets it to a millisecond timestamp.
     */
    public String customPostID = "";

    public final void createPost(PostModel postModel) {
        FirebaseHolder repository = this.postRepository;
        {
            DiscoverPostSubscriber subscriber;
            subscriber = new DiscoverPostSubscriber<>(repository, postModel);
            // Each creation result is pushed to newPostLiveData. Errors go to ThrowableLogger,
            // which only prints the stack trace.
            w.c.v.d.b observer = new w.c.v.d.b<>(new w.c.u.b() {
                @Override
                public final void e(Object it) {
                    Boolean created = (Boolean) it;
                    NewPostViewModel.this.newPostLiveData.i(created);
                }
            } , (w.c.u.b) ThrowableLogger.INSTANCE);

            try {
                // This follows the same order as the photo upload: the observer gets the emitter
                // first, then the subscriber runs. Its throwable goes to emitter.a instead of
                // leaving createPost.
                w.c.v.e.d.a.a_2 emitter = new w.c.v.e.d.a.a_2<>(observer);
                w.c.v.a.b.g(observer, emitter);

                try {
                    subscriber.a(emitter);
                } catch (Throwable error) {
                    e.q.a.a.e0(error);
                    emitter.a(error);
                }
            } catch (NullPointerException error2) {
                throw error2;
            } catch (Throwable error3) {
                throw e.c.a.a.a.u(error3, "subscribeActual failed", error3);
            }

            // The observer is registered only after the subscriber has run.
            this.disposables.c(observer);
        }
    }


    public NewPostViewModel(Application application) {
        super(application);
    }

    @Override
    public void a() {
        disposables.d();
    }
}
