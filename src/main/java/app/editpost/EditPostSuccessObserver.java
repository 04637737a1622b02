package app.editpost;

public final class EditPostSuccessObserver<T> implements w.c.u.b {
    public final EditPostViewModel viewModel;

    @Override
    public void e(Object o) {
        // Forwards the emitted Boolean unchanged into saveResult.
        Boolean value = (Boolean) o;
        this.viewModel.saveResult.i(value);
    }

    public EditPostSuccessObserver(EditPostViewModel editPostViewModel) {
        this.viewModel = editPostViewModel;
    }
}
