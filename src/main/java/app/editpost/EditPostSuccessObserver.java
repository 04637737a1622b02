/*
 * Success callback for the post save: passes the emitted Boolean straight into the view model's
 * saveResult, so observers receive both true and false.
 */
package app.editpost;

public final class EditPostSuccessObserver<T> implements io.reactivex.functions.Consumer {
    public final EditPostViewModel viewModel;

    @Override
    public void accept(Object o) {
        Boolean value = (Boolean) o;
        this.viewModel.saveResult.setValue(value);
    }

    public EditPostSuccessObserver(EditPostViewModel editPostViewModel) {
        this.viewModel = editPostViewModel;
    }
}
