package app.profile.viewmodel;

import java.util.ArrayList;

import w.c.u.Consumer;

/**
 * Forwards each loaded posts list to postsListLiveData. It hands over the same list reference it
 * received.
 */
public final class PostsListConsumer<T> implements Consumer {

    public final ProfileViewModel viewModel;

    @Override
    public void e(Object obj) {
        ArrayList list = (ArrayList) obj;
        viewModel.postsListLiveData.i(list);
    }

    public PostsListConsumer(ProfileViewModel profileViewModel) {
        super();
        viewModel = profileViewModel;
    }
}
