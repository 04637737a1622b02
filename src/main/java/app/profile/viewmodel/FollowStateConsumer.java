package app.profile.viewmodel;

import w.c.u.Consumer;

/**
 * Feeds the loading flag into loadingLiveData, the same way LoadingStateConsumer does.
 */
public final class FollowStateConsumer<T> implements Consumer {

    public final ProfileViewModel viewModel;

    @Override
    public void e(Object obj) {
        Boolean loading = (Boolean) obj;
        viewModel.loadingLiveData.i(loading);
    }

    public FollowStateConsumer(ProfileViewModel profileViewModel) {
        super();
        viewModel = profileViewModel;
    }
}
