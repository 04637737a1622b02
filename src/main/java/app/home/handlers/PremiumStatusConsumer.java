package app.home.handlers;

/**
 * Passes each received Boolean to premiumLiveData. A non-Boolean value throws ClassCastException.
 */
public final class PremiumStatusConsumer<T> implements w.c.u.b {

    public final SubscriptionViewModel viewModel;

    public PremiumStatusConsumer(SubscriptionViewModel subscriptionViewModel) {
        this.viewModel = subscriptionViewModel;
    }

    @Override
    public void e(Object obj) {
        this.viewModel.premiumLiveData.i((Boolean) obj);
    }
}
