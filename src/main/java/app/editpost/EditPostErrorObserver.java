package app.editpost;

public final class EditPostErrorObserver<T> implements w.c.u.b {
    public final EditPostViewModel viewModel;

    @Override
    public void e(Object o) {
        ((Throwable) o).printStackTrace();
        // Errors reach saveResult as false, so observers see failure on the same channel as
        // success.
        this.viewModel.saveResult.i(Boolean.valueOf(false));
    }

    public EditPostErrorObserver(EditPostViewModel editPostViewModel) {
        this.viewModel = editPostViewModel;
    }
}
