/*
 * Consumer that stores a received JSON object in the edit view model's userJson LiveData,
 * replacing the earlier value. It must be called on the main thread.
 */
package app.myprofile;

import org.json.JSONObject;

import io.reactivex.functions.Consumer;

public final class ProfileJsonConsumer<T> implements Consumer<JSONObject> {
    public final EditProfileViewModel receiver;

    public ProfileJsonConsumer(EditProfileViewModel editProfileViewModel) {
        this.receiver = editProfileViewModel;
    }

    @Override
    public void accept(JSONObject json) {
        this.receiver.userJson.setValue(json);
    }
}
