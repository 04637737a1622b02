/*
 * Success consumer that copies each emitted Boolean into WelcomeViewModel.accountCreated, so that
 * LiveData's observers receive it.
 */
package app.welcome;

public final class FlagConsumer<T> implements io.reactivex.functions.Consumer {
    public final WelcomeViewModel viewModel;

    @Override
    public void accept(Object o) {
        Boolean value = (Boolean) o;
        this.viewModel.accountCreated.setValue(value);
    }

    public FlagConsumer(WelcomeViewModel welcomeViewModel) {
        this.viewModel = welcomeViewModel;
    }
}
