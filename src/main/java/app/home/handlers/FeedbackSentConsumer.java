/*
 * RxJava consumer that moves the feedback result into FeedbackViewModel's live data, where
 * observers of feedbackSentLiveData receive it.
 */
package app.home.handlers;

/**
 * Passes each received Boolean to feedbackSentLiveData. A non-Boolean value throws ClassCastException.
 */
public final class FeedbackSentConsumer<T> implements io.reactivex.functions.Consumer {

    public final FeedbackViewModel viewModel;

    public FeedbackSentConsumer(FeedbackViewModel feedbackViewModel) {
        this.viewModel = feedbackViewModel;
    }

    @Override
    public void accept(Object obj) {
        // setValue, unlike postValue, must run on the main thread.
        this.viewModel.feedbackSentLiveData.setValue((Boolean) obj);
    }
}
