package app.post.comments;

/**
 * Sets postDeleted to TRUE whenever it is called, whatever Boolean arrives.
 */
public final class PostDeletedObserver<T> implements w.c.u.b {
    public final PostViewModel viewModel;

    @Override
    public void e(Object value) {
        Boolean deleted = (Boolean) value;
        viewModel.postDeleted.i(Boolean.TRUE);
    }

    public PostDeletedObserver(PostViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
