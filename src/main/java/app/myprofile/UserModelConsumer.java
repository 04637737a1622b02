package app.myprofile;

import app.chat.model.UserModel2;

import io.reactivex.functions.Consumer;

/**
 * Copies each emitted user into modifiedUser. setValue must run on the main thread.
 */
public final class UserModelConsumer<T> implements Consumer<UserModel2> {
    public final EditProfileViewModel receiver;

    public UserModelConsumer(EditProfileViewModel editProfileViewModel) {
        this.receiver = editProfileViewModel;
    }

    @Override
    public void accept(UserModel2 user) {
        this.receiver.modifiedUser.setValue(user);
    }
}
