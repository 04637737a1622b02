package app.post.comments;

/**
 * Failure path: sets postUpdated to FALSE, then prints the stack trace.
 */
public final class PostCheckErrorObserver<T> implements w.c.u.b {
    public final PostViewModel viewModel;

    @Override
    public void e(Object value) {
        Throwable error = (Throwable) value;
        viewModel.postUpdated.i(Boolean.FALSE);
        error.printStackTrace();
    }

    public PostCheckErrorObserver(PostViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
