package app.home.handlers;

/**
 * Passes each received Boolean to premiumLiveData. A non-Boolean value throws ClassCastException.
 */
public final class PremiumStatusConsumer<T> implements io.reactivex.functions.Consumer {

    public final SubscriptionViewModel viewModel;

    public PremiumStatusConsumer(SubscriptionViewModel subscriptionViewModel) {
        this.viewModel = subscriptionViewModel;
    }

    @Override
    public void accept(Object obj) {
        this.viewModel.premiumLiveData.setValue((Boolean) obj);
    }
}
