package app.personalchat;

public final class ChatListErrorConsumer<T> implements w.c.u.b {
    public final PersonalChatViewModel viewModel;

    public ChatListErrorConsumer(PersonalChatViewModel personalChatViewModel) {
        this.viewModel = personalChatViewModel;
    }

    @Override // w.c.u.b
    public void e(Object obj) {
        // On error, messages is set to y.g.e_2.p before the stack trace is printed.
        Throwable th = (Throwable) obj;
        this.viewModel.messages.i(y.g.e_2.p);
        th.printStackTrace();
    }
}
