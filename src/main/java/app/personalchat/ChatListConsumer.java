/*
 * RxJava consumer that casts each emitted value to a List and sets it as the view model's messages
 * LiveData value; LiveData.setValue requires the main thread.
 */
package app.personalchat;

import java.util.List;

public final class ChatListConsumer<T> implements io.reactivex.functions.Consumer<T> {
    public final PersonalChatViewModel viewModel;

    public ChatListConsumer(PersonalChatViewModel personalChatViewModel) {
        this.viewModel = personalChatViewModel;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(T obj) {
        List list = (List) obj;
        this.viewModel.messages.setValue(list);
    }
}
