package app.home.handlers;

/**
 * Passes each Boolean to the flagLiveData of the view model held by the logout callback.
 */
public final class BooleanLiveDataConsumer<T> implements w.c.u.b {

    public final LogoutCallback callback;

    public BooleanLiveDataConsumer(LogoutCallback logoutCallback) {
        this.callback = logoutCallback;
    }

    @Override
    public void e(Object obj) {
        callback.viewModel.flagLiveData.i((Boolean) obj);
    }
}
