package app.post.comments;

/**
 * On failure postUpdated gets FALSE before the stack trace prints, the same effect as
 * PostCheckErrorObserver.
 */
public final class PostUpdatedErrorObserver<T> implements w.c.u.b {

    public final PostViewModel viewModel;

    @Override
    public void e(Object value) {
        Throwable it = (Throwable) value;
        viewModel.postUpdated.i(Boolean.FALSE);
        it.printStackTrace();
    }

    public PostUpdatedErrorObserver(PostViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
