package app.home.handlers;

import android.app.Application;
import android.util.Log;

import app.chat.firebase.FirebaseProvider;
import app.chat.firebase.FirestoreHolder;
import app.chat.firebase.PresenceUpdater;
import app.chat.firebase.UserIdProvider;
import app.chat.model.BatteryInfo;
import app.comments.BatteryStatus;
import app.comments.SessionPrefs;

import java.util.Objects;

/**
 * Presence updates and the logout flow both add to the same disposables. a() calls d() on it once.
 */
public final class HomeViewModel extends u.o.a {
    public BatteryStatus localStore;
    public SessionPrefs sharedPrefHelper;
    public final u.o.p<BatteryInfo> presenceLiveData;
    public final u.o.p<String> messageLiveData;
    public final u.o.p<Boolean> flagLiveData;
    public final FirebaseProvider userRepository = new FirebaseProvider();
    public final FirestoreHolder firestoreHolder = new FirestoreHolder();
    public final UserIdProvider authRepository = new UserIdProvider();

    public final w.c.s.a disposables = new w.c.s.a();

    @Override
    public void a() {
        this.disposables.d();
    }

    // Sends the presence time only when the stored interval has run out
    public final void updatePresence() {
        if (this.sharedPrefHelper.isPresenceExpired()) {
            w.c.s.a disposables = this.disposables;
            FirebaseProvider userRepository = this.userRepository;
            Objects.requireNonNull(userRepository);
            PresenceUpdater updater = new PresenceUpdater(userRepository);
            w.c.b completable = new w.c.v.e.a.a(updater);
            // Success only logs and failure only prints a stack trace. Neither outcome touches the
            // stored presence state.
            w.c.s.b disposable = completable.a(PresenceTimeoutAction.INSTANCE, PresenceErrorLogger.instance);
            e.q.a.a.Q(disposables, disposable);
            // setPresence(false) runs right after subscribing, not when the update finishes.
            this.sharedPrefHelper.setPresence(false);
            return;
        }
        Log.d("dd", "Not yet 3 minutes");
    }

    /**
     * BatteryStatus and SessionPrefs are built from the Application context passed in.
     */
    public HomeViewModel(Application application) {
        super(application);
        this.localStore = new BatteryStatus(application);
        this.sharedPrefHelper = new SessionPrefs(application);
        this.presenceLiveData = new u.o.p<>();
        this.messageLiveData = new u.o.p<>();
        this.flagLiveData = new u.o.p<>();
    }
}
