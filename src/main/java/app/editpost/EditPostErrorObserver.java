/*
 * Error callback for the post save: prints the failure's stack trace, then sets the view model's
 * saveResult to false so observers learn the save failed.
 */
package app.editpost;

public final class EditPostErrorObserver<T> implements io.reactivex.functions.Consumer {
    public final EditPostViewModel viewModel;

    @Override
    public void accept(Object o) {
        ((Throwable) o).printStackTrace();
        this.viewModel.saveResult.setValue(Boolean.valueOf(false));
    }

    public EditPostErrorObserver(EditPostViewModel editPostViewModel) {
        this.viewModel = editPostViewModel;
    }
}
