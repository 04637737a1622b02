package app.personalchat;

/**
 * Puts the received object, cast to String, into viewModel.selectedUserId.
 */
public final class UserIdConsumer<T> implements w.c.u.b {
    public final PersonalChatViewModel viewModel;

    public UserIdConsumer(PersonalChatViewModel personalChatViewModel) {
        this.viewModel = personalChatViewModel;
    }

    @Override // w.c.u.b
    public void e(Object obj) {
        this.viewModel.selectedUserId.i((String) obj);
    }
}
