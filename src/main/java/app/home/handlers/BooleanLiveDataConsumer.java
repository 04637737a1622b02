/*
 * Rx consumer that posts each received Boolean to the view model's flagLiveData. setValue has to
 * run on the main thread.
 */
package app.home.handlers;

public final class BooleanLiveDataConsumer<T> implements io.reactivex.functions.Consumer {

    public final LogoutCallback callback;

    public BooleanLiveDataConsumer(LogoutCallback logoutCallback) {
        this.callback = logoutCallback;
    }

    @Override
    public void accept(Object obj) {
        callback.viewModel.flagLiveData.setValue((Boolean) obj);
    }
}
