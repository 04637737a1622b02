/*
 * Holds Home's shared state: three LiveData streams that the handler consumers fill, the
 * repositories, the battery and session helpers, and one CompositeDisposable for Rx work.
 * updatePresence runs on each tab change and uses SessionPrefs to limit how often presence is
 * written. Any subscription that is not added to disposables outlives the view model.
 */
package app.home.handlers;

import android.app.Application;
import android.util.Log;

import app.chat.firebase.FirebaseProvider;
import app.chat.firebase.FirebaseRepository;
import app.chat.firebase.PresenceUpdater;
import app.chat.firebase.UserIdProvider;
import app.chat.model.BatteryInfo;
import app.comments.BatteryStatus;
import app.comments.SessionPrefs;

import java.util.Objects;

/**
 * Presence updates and the logout flow both add to the same disposables. onCleared() clears it once.
 */
public final class HomeViewModel extends androidx.lifecycle.AndroidViewModel {
    /**
     * BatteryStatus reader; ProfileUpdateConsumer asks it whether the device is plugged in.
     */
    public BatteryStatus localStore;
    public SessionPrefs sharedPrefHelper;
    public final androidx.lifecycle.MutableLiveData<BatteryInfo> presenceLiveData;
    public final androidx.lifecycle.MutableLiveData<String> messageLiveData;
    public final androidx.lifecycle.MutableLiveData<Boolean> flagLiveData;
    public final FirebaseProvider userRepository = new FirebaseProvider();
    public final FirebaseRepository appRepository = new FirebaseRepository();
    public final UserIdProvider authRepository = new UserIdProvider();

    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public void onCleared() {
        // clear() disposes every tracked subscription but, unlike dispose(), leaves the container
        // usable.
        this.disposables.clear();
    }

    // Sends the presence time only when the stored interval has run out
    public final void updatePresence() {
        if (this.sharedPrefHelper.isPresenceExpired()) {
            io.reactivex.disposables.CompositeDisposable disposables = this.disposables;
            FirebaseProvider userRepository = this.userRepository;
            Objects.requireNonNull(userRepository);
            PresenceUpdater updater = new PresenceUpdater(userRepository);
            // PresenceUpdater supplies the Completable's body, so the write starts on subscribe.
            // Success goes to PresenceUpdatedAction and errors go to PresenceErrorLogger.
            io.reactivex.Completable completable = io.reactivex.Completable.create(updater);
            io.reactivex.disposables.Disposable disposable = completable.subscribe(PresenceUpdatedAction.INSTANCE, PresenceErrorLogger.instance);
            disposables.add(disposable);
            // The flag is reset right after subscribing, without waiting for the write to succeed
            // or fail.
            this.sharedPrefHelper.setPresence(false);
            return;
        }
        Log.d("dd", "Not yet 3 minutes");
    }

    public HomeViewModel(Application application) {
        super(application);
        this.localStore = new BatteryStatus(application);
        this.sharedPrefHelper = new SessionPrefs(application);
        this.presenceLiveData = new androidx.lifecycle.MutableLiveData<>();
        this.messageLiveData = new androidx.lifecycle.MutableLiveData<>();
        this.flagLiveData = new androidx.lifecycle.MutableLiveData<>();
    }
}
