package app.profile.viewmodel;

import io.reactivex.functions.Consumer;

/**
 * Feeds the follow result into followStateLiveData, the same way FollowResultConsumer does.
 */
public final class FollowStateConsumer<T> implements Consumer {

    public final ProfileViewModel viewModel;

    @Override
    public void accept(Object obj) {
        Boolean followed = (Boolean) obj;
        viewModel.followStateLiveData.setValue(followed);
    }

    public FollowStateConsumer(ProfileViewModel profileViewModel) {
        super();
        viewModel = profileViewModel;
    }
}
