/*
 * An RxJava consumer that casts the emitted value to ArrayList and sets it on the view model's
 * postsListLiveData. setValue must be called on the main thread.
 */
package app.profile.viewmodel;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

public final class PostsListConsumer<T> implements Consumer {

    public final ProfileViewModel viewModel;

    @Override
    public void accept(Object obj) {
        ArrayList list = (ArrayList) obj;
        viewModel.postsListLiveData.setValue(list);
    }

    public PostsListConsumer(ProfileViewModel profileViewModel) {
        super();
        viewModel = profileViewModel;
    }
}
