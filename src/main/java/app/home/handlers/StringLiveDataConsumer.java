/*
 * Rx consumer that publishes each received String on the view model's messageLiveData. Any other
 * type fails the cast.
 */
package app.home.handlers;

public final class StringLiveDataConsumer<T> implements io.reactivex.functions.Consumer {

    public final HomeViewModel viewModel;

    public StringLiveDataConsumer(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object obj) {
        viewModel.messageLiveData.setValue((String) obj);
    }
}
