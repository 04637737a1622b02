/*
 * An Android view model for the photo viewer that holds a FirebaseRepository and a
 * CompositeDisposable. onCleared clears the composite, which disposes every subscription added to
 * it when the view model is torn down, and the composite can still be used afterwards.
 */
package app.photo.viewer;

import android.app.Application;

import app.chat.firebase.FirebaseRepository;

import androidx.lifecycle.AndroidViewModel;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoViewModel extends AndroidViewModel {

    public final FirebaseRepository postRepository = new FirebaseRepository();
    public final CompositeDisposable disposables;

    @Override
    public void onCleared() {
        disposables.clear();
    }

    public PhotoViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.disposables = new CompositeDisposable();
    }
}
