/*
 * State for the welcome flow: a FirebaseProvider and two LiveData outputs. Subscriptions added to
 * disposables are cleared when the model is cleared.
 */
package app.welcome;

import app.chat.firebase.FirebaseProvider;

import org.json.JSONObject;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * accountCreated and userData receive values through FlagConsumer and JsonConsumer, both of
 * which hold this model.
 */
public final class WelcomeViewModel extends ViewModel {
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * A second name for the same CompositeDisposable, not a separate one, so subscriptions added
     * through either name are cleared by onCleared.
     */
    public final io.reactivex.disposables.CompositeDisposable compositeDisposable = disposables;
    public final FirebaseProvider repository = new FirebaseProvider();
    public final MutableLiveData<Boolean> accountCreated = new MutableLiveData<>();
    public final MutableLiveData<JSONObject> userData = new MutableLiveData<>();

    @Override
    public void onCleared() {
        this.disposables.clear();
    }
}
