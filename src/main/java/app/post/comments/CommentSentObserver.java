package app.post.comments;

/**
 * Forwards the received Boolean unchanged to commentSent; the failure path sends FALSE instead.
 */
public final class CommentSentObserver<T> implements w.c.u.b {

    public final PostViewModel viewModel;

    @Override
    public void e(Object value) {
        Boolean it = (Boolean) value;
        viewModel.commentSent.i(it);
    }

    public CommentSentObserver(PostViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
