package app.profile.viewmodel;

import w.c.u.Consumer;

/**
 * Pushes each loading flag from the stream into the view model's loadingLiveData.
 */
public final class LoadingStateConsumer<T> implements Consumer {

    public final ProfileViewModel viewModel;

    @Override
    public void e(Object obj) {
        Boolean loading = (Boolean) obj;
        viewModel.loadingLiveData.i(loading);
    }

    public LoadingStateConsumer(ProfileViewModel profileViewModel) {
        super();
        viewModel = profileViewModel;
    }
}
