package app.profile.viewmodel;

import io.reactivex.functions.Consumer;

/**
 * Feeds the loading flag into loadingLiveData, the same way LoadingStateConsumer does.
 */
public final class FollowStateConsumer<T> implements Consumer {

    public final ProfileViewModel viewModel;

    @Override
    public void accept(Object obj) {
        Boolean loading = (Boolean) obj;
        viewModel.loadingLiveData.setValue(loading);
    }

    public FollowStateConsumer(ProfileViewModel profileViewModel) {
        super();
        viewModel = profileViewModel;
    }
}
