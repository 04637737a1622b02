package app.welcome;

public final class FlagConsumer<T> implements w.c.u.b {
    public final WelcomeViewModel viewModel;

    @Override
    public void e(Object o) {
        // The cast throws ClassCastException unless the emitted value is a Boolean.
        Boolean value = (Boolean) o;
        this.viewModel.validationResult.i(value);
    }

    public FlagConsumer(WelcomeViewModel welcomeViewModel) {
        this.viewModel = welcomeViewModel;
    }
}
