/*
 * Success callback that writes each Boolean from the follow stream to followStateLiveData,
 * replacing the previous value.
 */
package app.profile.viewmodel;

import io.reactivex.functions.Consumer;

/**
 * Pushes each follow result from the stream into the view model's followStateLiveData.
 */
public final class FollowResultConsumer<T> implements Consumer {

    public final ProfileViewModel viewModel;

    @Override
    public void accept(Object obj) {
        // A null passes the cast and is stored as is; any other type throws ClassCastException.
        Boolean followed = (Boolean) obj;
        viewModel.followStateLiveData.setValue(followed);
    }

    public FollowResultConsumer(ProfileViewModel profileViewModel) {
        super();
        viewModel = profileViewModel;
    }
}
