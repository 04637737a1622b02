package app.home.handlers;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Objects;

/**
 * Holds the view model so its disposables and authRepository can be reached after the Google
 * sign-out.
 */
public final class LogoutCallback<TResult> implements e.g.a.b.k.g {

    public final HomeViewModel viewModel;

    public LogoutCallback(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    // Signs out of Firebase once the Google sign-out has succeeded and reports the result
    @Override
    public void d(Object obj) {
        HomeViewModel viewModel = this.viewModel;
        w.c.s.a disposables = viewModel.disposables;
        Objects.requireNonNull(viewModel.authRepository);
        BooleanLiveDataConsumer onSuccess = new BooleanLiveDataConsumer<>(this);
        LogoutErrorLogger onError = LogoutErrorLogger.instance;
        // The observer is handed the emitter before the sign-out call, so either outcome reaches
        // onSuccess or onError.
        w.c.v.d.b observer = new w.c.v.d.b<>(onSuccess, onError);
        try {
            w.c.v.e.d.a.a_2 emitter = new w.c.v.e.d.a.a_2<>(observer);
            observer.b(emitter);
            try {
                try {
                    FirebaseAuth.getInstance().e();
                    // TRUE is emitted only if the Firebase sign-out returned normally. Any
                    // Exception goes to LogoutErrorLogger instead.
                    emitter.b(Boolean.TRUE);
                } catch (Exception ex) {
                    emitter.a(ex);
                }
            } catch (Throwable ex) {
                e.q.a.a.e0(ex);
                emitter.a(ex);
            }
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw e.c.a.a.a.u(ex, "subscribeActual failed", ex);
        }
        e.q.a.a.Q(disposables, observer);
    }
}
