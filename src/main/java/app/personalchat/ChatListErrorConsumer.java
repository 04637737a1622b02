package app.personalchat;

public final class ChatListErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final PersonalChatViewModel viewModel;

    public ChatListErrorConsumer(PersonalChatViewModel personalChatViewModel) {
        this.viewModel = personalChatViewModel;
    }

    @Override // Consumer
    public void accept(Object obj) {
        // On error, messages is set to an empty list before the stack trace is printed.
        Throwable th = (Throwable) obj;
        this.viewModel.messages.setValue(kotlin.collections.CollectionsKt.emptyList());
        th.printStackTrace();
    }
}
