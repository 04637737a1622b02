/*
 * Holds the post-creation state for the new-post screen: a FirebaseHolder, one LiveData for the
 * creation result and one for the photo upload result, the id of the current post, and a
 * CompositeDisposable for running subscriptions. createPost runs a DiscoverPostSubscriber inside
 * an RxJava Single, publishes the emitted Boolean and hands errors to ThrowableLogger.
 * uploadResultLiveData and customPostID are written from outside by the photo upload path.
 * onCleared disposes whatever is still tracked.
 */
package app.newpost;

import android.app.Application;

import app.chat.firebase.DiscoverPostSubscriber;
import app.chat.firebase.FirebaseHolder;
import app.chat.model.PostModel;

import org.json.JSONObject;

import androidx.lifecycle.MutableLiveData;
import app.util.CollectionUtils;

public final class NewPostViewModel extends androidx.lifecycle.AndroidViewModel {
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public final FirebaseHolder postRepository = new FirebaseHolder();
    public final MutableLiveData<Boolean> newPostLiveData = new MutableLiveData<>();
    public final MutableLiveData<JSONObject> uploadResultLiveData = new MutableLiveData<>();
    /**
     * Empty until a photo upload stores the current time in milliseconds here as a string.
     */
    public String customPostID = "";

    public final void createPost(PostModel postModel) {
        FirebaseHolder repository = this.postRepository;
        {
            DiscoverPostSubscriber subscriber;
            subscriber = new DiscoverPostSubscriber<>(repository, postModel);
            io.reactivex.functions.Consumer onCreated = new io.reactivex.functions.Consumer() {
                @Override
                public final void accept(Object it) {
                    Boolean created = (Boolean) it;
                    // setValue is a main-thread LiveData call, and no observeOn is applied in this
                    // chain.
                    NewPostViewModel.this.newPostLiveData.setValue(created);
                }
            };

            io.reactivex.disposables.Disposable observer;
            try {
                observer = io.reactivex.Single.create(new io.reactivex.SingleOnSubscribe() {
                // This follows the same order as the photo upload: the observer gets the emitter
                // first, then the subscriber runs. Its throwable goes to emitter.onError instead of
                // leaving createPost.
                @Override
                public void subscribe(io.reactivex.SingleEmitter emitter) {

                try {
                    subscriber.subscribe(emitter);
                } catch (Throwable error) {
                    // throwIfFatal sees the error before it goes to the emitter.
                    CollectionUtils.throwIfFatal(error);
                    emitter.onError(error);
                }
                }
            }).subscribe(onCreated, ThrowableLogger.INSTANCE);
            } catch (NullPointerException error) {
                // A NullPointerException from subscribe is rethrown unchanged, and any other
                // throwable is wrapped by wrapFailure with the message "subscribeActual failed".
                throw error;
            } catch (Throwable error) {
                throw CollectionUtils.wrapFailure(error, "subscribeActual failed", error);
            }

            // Tracked so that onCleared can dispose it if the view model is cleared before the
            // Single finishes.
            this.disposables.add(observer);
        }
    }


    public NewPostViewModel(Application application) {
        super(application);
    }

    @Override
    public void onCleared() {
        // clear disposes every tracked subscription, and the container can still be used
        // afterwards.
        disposables.clear();
    }
}
