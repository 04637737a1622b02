package app.post.comments;

/**
 * On failure commentSent gets FALSE first and the stack trace prints after, so observers see a
 * failure as FALSE.
 */
public final class CommentSentErrorObserver<T> implements w.c.u.b {

    public final PostViewModel viewModel;

    @Override
    public void e(Object value) {
        Throwable it = (Throwable) value;
        viewModel.commentSent.i(Boolean.FALSE);
        it.printStackTrace();
    }

    public CommentSentErrorObserver(PostViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
