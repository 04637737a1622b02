/*
 * Second step of logout: when the Google sign-out task succeeds, Firebase sign-out runs inside an
 * Rx Single. Success sets the view model's flagLiveData to true through BooleanLiveDataConsumer,
 * and errors are printed by LogoutErrorLogger. The observer goes into the view model's
 * disposables, so onCleared disposes it.
 */
package app.home.handlers;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Objects;

import app.util.CollectionUtils;
import io.reactivex.Single;
import io.reactivex.internal.observers.ConsumerSingleObserver;

public final class LogoutCallback<TResult> implements com.google.android.gms.tasks.OnSuccessListener {

    public final HomeViewModel viewModel;

    public LogoutCallback(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    // Signs out of Firebase once the Google sign-out has succeeded and reports the result
    @Override
    public void onSuccess(Object obj) {
        HomeViewModel viewModel = this.viewModel;
        io.reactivex.disposables.CompositeDisposable disposables = viewModel.disposables;
        Objects.requireNonNull(viewModel.authRepository);
        BooleanLiveDataConsumer onSuccess = new BooleanLiveDataConsumer<>(this);
        LogoutErrorLogger onError = LogoutErrorLogger.instance;
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
        try {
            // The Single runs its body during subscribe, on the calling thread (the main thread
            // here). signOut and the LiveData update therefore finish before subscribe returns.
            // Errors that are not Exceptions reach the outer catch, which passes them to
            // CollectionUtils.throwIfFatal before onError.
            Single.create(emitter -> {
            try {
                try {
                    FirebaseAuth.getInstance().signOut();
                    emitter.onSuccess(Boolean.TRUE);
                } catch (Exception ex) {
                    emitter.onError(ex);
                }
            } catch (Throwable ex) {
                CollectionUtils.throwIfFatal(ex);
                emitter.onError(ex);
            }
            }).subscribe(observer);
        } catch (NullPointerException ex) {
            // A NullPointerException from subscribe passes through unchanged. Any other Throwable
            // is handed to CollectionUtils.wrapFailure below, and its result is thrown.
            throw ex;
        } catch (Throwable ex) {
            throw CollectionUtils.wrapFailure(ex, "subscribeActual failed", ex);
        }
        disposables.add(observer);
    }
}
