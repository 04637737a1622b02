package app.profile.viewmodel;

import io.reactivex.functions.Consumer;

/**
 * Pushes each loading flag from the stream into the view model's loadingLiveData.
 */
public final class LoadingStateConsumer<T> implements Consumer {

    public final ProfileViewModel viewModel;

    @Override
    public void accept(Object obj) {
        Boolean loading = (Boolean) obj;
        viewModel.loadingLiveData.setValue(loading);
    }

    public LoadingStateConsumer(ProfileViewModel profileViewModel) {
        super();
        viewModel = profileViewModel;
    }
}
