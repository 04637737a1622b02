/*
 * Consumes a loaded chat list: it publishes the list through chatsLiveData, keeps it in chats and
 * ends loading, so it must run on the main thread because of setValue.
 */
package app.chat.send;

import java.util.List;

/** Publishes the received chats and marks loading as finished. **/
public final class ChatsConsumer<T> implements io.reactivex.functions.Consumer {
    public final ChatViewModel viewModel;

    @Override
    public void accept(Object obj) {
        List list = (List) obj;
        viewModel.chatsLiveData.setValue(list);
        ChatViewModel chatViewModel = viewModel;
        chatViewModel.chats = list;
        chatViewModel.loading = false;
    }

    public ChatsConsumer(ChatViewModel chatViewModel) {
        viewModel = chatViewModel;
    }
}
