package app.home.handlers;

/**
 * Passes each received String to messageLiveData. A non-String value throws ClassCastException.
 */
public final class StringLiveDataConsumer<T> implements w.c.u.b {

    public final HomeViewModel viewModel;

    public StringLiveDataConsumer(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void e(Object obj) {
        viewModel.messageLiveData.i((String) obj);
    }
}
