package app.home.handlers;

import android.app.Application;

import app.chat.firebase.FirestoreHolder;

/**
 * Holds premiumLiveData and its own FirestoreHolder. a() calls d() on disposables, as
 * HomeViewModel does.
 */
public final class SubscriptionViewModel extends u.o.a {
    public final u.o.p<Boolean> premiumLiveData = new u.o.p<>();
    public final FirestoreHolder repository;

    public final w.c.s.a disposables = new w.c.s.a();

    @Override
    public void a() {
        this.disposables.d();
    }

    public SubscriptionViewModel(Application application) {
        super(application);
        this.repository = new FirestoreHolder();
    }
}
