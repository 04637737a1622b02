/*
 * Receives each chat list emitted by the view model's Firestore subscription. It publishes the
 * list to the view model's live data and clears its pending-load flag.
 */
package app.personalchat.list;

import java.util.List;

public final class ChatListConsumer<T> implements io.reactivex.functions.Consumer {
    public final PersonalChatViewModel viewModel;

    @Override
    public void accept(Object o) {
        List it = (List) o;
        this.viewModel.chatList.setValue(it);
        this.viewModel.loadPending = false;
    }

    public ChatListConsumer(PersonalChatViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
