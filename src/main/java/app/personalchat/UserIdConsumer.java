package app.personalchat;

/**
 * Puts the received object, cast to String, into viewModel.selectedUserId.
 */
public final class UserIdConsumer<T> implements io.reactivex.functions.Consumer {
    public final PersonalChatViewModel viewModel;

    public UserIdConsumer(PersonalChatViewModel personalChatViewModel) {
        this.viewModel = personalChatViewModel;
    }

    @Override // w.c.u.b
    public void accept(Object obj) {
        this.viewModel.selectedUserId.setValue((String) obj);
    }
}
