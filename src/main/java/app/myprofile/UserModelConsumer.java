/*
 * Consumer that stores a received user record in the edit view model's modifiedUser LiveData,
 * replacing the earlier value. setValue needs the main thread.
 */
package app.myprofile;

import app.chat.model.UserRecord;

import io.reactivex.functions.Consumer;

public final class UserModelConsumer<T> implements Consumer<UserRecord> {
    public final EditProfileViewModel receiver;

    public UserModelConsumer(EditProfileViewModel editProfileViewModel) {
        this.receiver = editProfileViewModel;
    }

    @Override
    public void accept(UserRecord user) {
        this.receiver.modifiedUser.setValue(user);
    }
}
