package app.photo.viewer;

import android.app.Application;

import app.chat.firebase.FirebaseRepository;

import u.o.AndroidViewModel;
import w.c.s.CompositeDisposable;
import y.j.b.Intrinsics;

/**
 * Photo viewer state. Subscriptions are collected in disposables so they are tied to this view
 * model.
 */
public final class PhotoViewModel extends AndroidViewModel {

    public final FirebaseRepository postRepository = new FirebaseRepository();
    public final CompositeDisposable disposables;

    @Override
    public void a() {
        disposables.d();
    }

    public PhotoViewModel(Application application) {
        super(application);
        Intrinsics.e(application, "application");
        this.disposables = new CompositeDisposable();
    }
}
