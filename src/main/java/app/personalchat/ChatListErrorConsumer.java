package app.personalchat;

public final class ChatListErrorConsumer<T> implements io.reactivex.functions.Consumer<T> {
    public final PersonalChatViewModel viewModel;

    public ChatListErrorConsumer(PersonalChatViewModel personalChatViewModel) {
        this.viewModel = personalChatViewModel;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(T obj) {
        // On error, messages is set to an empty list before the stack trace is printed.
        Throwable th = (Throwable) obj;
        this.viewModel.messages.setValue(kotlin.collections.CollectionsKt.emptyList());
        th.printStackTrace();
    }
}
