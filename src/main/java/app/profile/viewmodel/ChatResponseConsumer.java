/*
 * Success callback for the start-chat request that stores the received response on the profile
 * view model, replacing any earlier value.
 */
package app.profile.viewmodel;

import app.chat.model.PersonalChatInitiatedResponse;

import io.reactivex.functions.Consumer;

/**
 * Publishes a PersonalChatInitiatedResponse to chatResponseLiveData. ChatErrorConsumer also
 * writes null to the same LiveData on failure.
 */
public final class ChatResponseConsumer<T> implements Consumer {

    public final ProfileViewModel viewModel;

    @Override
    public void accept(Object obj) {
        // Any other type throws ClassCastException; null passes through and is stored.
        PersonalChatInitiatedResponse response = (PersonalChatInitiatedResponse) obj;
        viewModel.chatResponseLiveData.setValue(response);
    }

    public ChatResponseConsumer(ProfileViewModel profileViewModel) {
        super();
        viewModel = profileViewModel;
    }
}
