package app.post.comments;

/**
 * Forwards the received Boolean unchanged to postUpdated; failures arrive there as FALSE from the
 * error observers.
 */
public final class PostUpdatedObserver<T> implements w.c.u.b {

    public final PostViewModel viewModel;

    @Override
    public void e(Object value) {
        Boolean it = (Boolean) value;
        viewModel.postUpdated.i(it);
    }

    public PostUpdatedObserver(PostViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
