package app.chat.send;

import java.util.List;

/** Publishes the received chats and marks loading as finished. **/
public final class ChatsConsumer<T> implements w.c.u.b {
    public final ChatViewModel viewModel;

    @Override
    public void e(Object obj) {
        List list = (List) obj;
        viewModel.chatsLiveData.i(list);
        ChatViewModel chatViewModel = viewModel;
        // chats holds the same list instance just given to chatsLiveData; loading turns false only
        // here.
        chatViewModel.chats = list;
        chatViewModel.loading = false;
    }

    public ChatsConsumer(ChatViewModel chatViewModel) {
        viewModel = chatViewModel;
    }
}
