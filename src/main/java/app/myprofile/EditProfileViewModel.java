/*
 * Holds the edit-profile screen's state and runs a profile update through RxJava, reporting the
 * outcome as a Boolean in updateResult. updateUser wraps a CurrentUserSearchSync source, built
 * from the Firebase provider and the new and old user models, in a Single and subscribes a
 * success/error observer. That observer is tracked in a CompositeDisposable, which onCleared
 * clears. UserModelConsumer and ProfileJsonConsumer fill modifiedUser and userJson.
 */
package app.myprofile;

import android.app.Application;

import app.chat.firebase.FirebaseProvider;
import app.chat.firebase.CurrentUserSearchSync;
import app.chat.firebase.UserIdProvider;
import app.chat.firebase.UserRepository;
import app.chat.model.UserRecord;
import app.chat.model.UserProfile;
import app.util.CollectionUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class EditProfileViewModel extends AndroidViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final UserIdProvider userSession = new UserIdProvider();
    public final UserRepository profileRepository = new UserRepository();
    public MutableLiveData<UserRecord> modifiedUser = new MutableLiveData<>();
    public final FirebaseProvider userRepository = new FirebaseProvider();
    public final MutableLiveData<JSONObject> userJson = new MutableLiveData<>();
    public final MutableLiveData<Boolean> updateResult = new MutableLiveData<>();

    public EditProfileViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

    @Override
    public void onCleared() {
        // clear disposes every tracked subscription but leaves the container usable.
        this.disposables.clear();
    }

    public final void updateUser(UserRecord modifiedUserModel, UserProfile oldSearchableUserModel) {
        Intrinsics.checkNotNullParameter(modifiedUserModel, "modifiedUserModel");
        Intrinsics.checkNotNullParameter(oldSearchableUserModel, "oldSearchableUserModel");
        CompositeDisposable disposables = this.disposables;
        SingleOnSubscribe<Boolean> updateSource = new CurrentUserSearchSync(this.userRepository, modifiedUserModel, oldSearchableUserModel);
        Consumer<Boolean> onSuccess = new Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) {
                EditProfileViewModel.this.updateResult.setValue(result);
            }
        };
        Consumer<Throwable> onError = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable t) {
                // An error also reports false, so observers of updateResult cannot tell a false
                // result from a failure; the stack trace is only printed.
                EditProfileViewModel.this.updateResult.setValue(Boolean.FALSE);
                t.printStackTrace();
            }
        };
        Objects.requireNonNull(onSuccess, "onSuccess is null");
        Objects.requireNonNull(onError, "onError is null");
        ConsumerSingleObserver<Boolean> observer = new ConsumerSingleObserver<>(onSuccess, onError);
        // Subscribes the observer to the update source through a single-value emitter.
        try {
            io.reactivex.Single.create(new io.reactivex.SingleOnSubscribe() {
            @Override
            public void subscribe(io.reactivex.SingleEmitter emitter) {
            try {
                updateSource.subscribe(emitter);
            } catch (Throwable t) {
                // Exceptions thrown while the source subscribes are sent to the emitter's onError
                // after the throwIfFatal check, so they reach onError and set updateResult to
                // false.
                CollectionUtils.throwIfFatal(t);
                emitter.onError(t);
            }
        }
        }).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable t) {
            // A NullPointerException from subscribing propagates unchanged. Any other throwable is
            // wrapped by wrapFailure and rethrown to the caller of updateUser.
            throw CollectionUtils.wrapFailure(t, "subscribeActual failed", t);
        }
        Intrinsics.checkNotNullExpressionValue(observer, "userRepository.updatePro…          }\n            )");
        // Tracking the observer ties the update to the view model's lifetime: once onCleared
        // clears it, its callbacks no longer fire.
        CollectionUtils.addTo(disposables, observer);
    }
}
