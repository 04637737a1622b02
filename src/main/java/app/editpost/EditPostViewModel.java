/*
 * Holds the post editor's state. updatePost starts an asynchronous write of a PostModel, and its
 * outcome lands in saveResult as true or false for the screen to observe. Each subscription goes
 * into one CompositeDisposable, and clearing it disposes subscriptions still pending.
 */
package app.editpost;

import android.app.Application;

import app.chat.firebase.AllPostsUpdater;
import app.chat.firebase.FirebaseHolder;
import app.chat.model.PostModel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

/**
 * saveResult receives values from EditPostSuccessObserver and EditPostErrorObserver. onCleared() runs
 * disposables.clear().
 */
public final class EditPostViewModel extends androidx.lifecycle.AndroidViewModel {
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public MutableLiveData<Boolean> saveResult = new MutableLiveData<>();
    public final FirebaseHolder repository = new FirebaseHolder();

    public EditPostViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

    /** Replaces the post's entry in users/{me}/posts/allPosts through AllPostsUpdater. */
    public final void updatePost(PostModel post) {
        // Subscribing here, right after Single.create, starts the write as soon as updatePost is
        // called, whether or not anything observes saveResult yet.
        this.disposables.add(io.reactivex.Single.create(new AllPostsUpdater<Boolean>(this.repository, post))
            .subscribe(new EditPostSuccessObserver<>(this), new EditPostErrorObserver<>(this)));
    }

    @Override
    public void onCleared() {
        this.disposables.clear();
    }
}
