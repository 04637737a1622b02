/*
 * Error callback for the start-chat request: it sets the profile view model's chatResponseLiveData
 * to null and prints the error.
 */
package app.profile.viewmodel;

import app.chat.model.PersonalChatInitiatedResponse;

import io.reactivex.functions.Consumer;

/**
 * On failure it posts null to chatResponseLiveData, so observers can tell a failure from a response.
 * It then prints the trace.
 */
public final class ChatErrorConsumer<T> implements Consumer {

    public final ProfileViewModel viewModel;

    @Override
    public void accept(Object obj) {
        Throwable t = (Throwable) obj;
        // The cast only gives the null a type; the stored value is null.
        viewModel.chatResponseLiveData.setValue((PersonalChatInitiatedResponse) null);
        t.printStackTrace();
    }

    public ChatErrorConsumer(ProfileViewModel profileViewModel) {
        super();
        viewModel = profileViewModel;
    }
}
