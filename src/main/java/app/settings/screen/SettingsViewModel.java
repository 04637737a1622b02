package app.settings.screen;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.chat.firebase.FirebaseRepository;

import io.reactivex.disposables.CompositeDisposable;

/**
 * State of the settings screen: the stored hide-device-name flag, the outcome of saving it, and
 * the logout result.
 */
public final class SettingsViewModel extends AndroidViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final FirebaseRepository profileRepository = new FirebaseRepository();
    public final MutableLiveData<Boolean> hideMyDeviceState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> alertState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loggedOutState = new MutableLiveData<>();

    public SettingsViewModel(Application application) {
        super(application);
    }

    @Override
    public void onCleared() {
        this.disposables.clear();
    }
}
