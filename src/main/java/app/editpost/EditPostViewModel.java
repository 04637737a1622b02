package app.editpost;

import android.app.Application;

import app.chat.firebase.FirebaseHolder;

import u.o.p;

import y.j.b.e_2;

/**
 * saveResult receives values from EditPostSuccessObserver and EditPostErrorObserver. a() runs
 * disposables.d().
 */
public final class EditPostViewModel extends u.o.a {
    public final w.c.s.a disposables = new w.c.s.a();
    public p<Boolean> saveResult = new p<>();
    public final FirebaseHolder repository = new FirebaseHolder();

    public EditPostViewModel(Application application) {
        super(application);
        e_2.e(application, "application");
    }

    @Override
    public void a() {
        this.disposables.d();
    }
}
