/*
 * Receives each value of an Rx stream and stores it, as a String, on the personal chat view model
 * it was built with.
 */
package app.personalchat;

/**
 * Puts the received object, cast to String, into viewModel.uploadedPhotoUrl.
 */
public final class PhotoUrlConsumer<T> implements io.reactivex.functions.Consumer {
    public final PersonalChatViewModel viewModel;

    public PhotoUrlConsumer(PersonalChatViewModel personalChatViewModel) {
        this.viewModel = personalChatViewModel;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // A null value passes the cast; a non-String value throws ClassCastException.
        this.viewModel.uploadedPhotoUrl.setValue((String) obj);
    }
}
