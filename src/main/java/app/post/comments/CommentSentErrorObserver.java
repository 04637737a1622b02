/*
 * Error consumer for posting a comment: it sets commentSent to false so observers see the failure,
 * then prints the stack trace.
 */
package app.post.comments;

public final class CommentSentErrorObserver<T> implements io.reactivex.functions.Consumer {

    public final PostViewModel viewModel;

    @Override
    public void accept(Object value) {
        Throwable it = (Throwable) value;
        viewModel.commentSent.setValue(Boolean.FALSE);
        it.printStackTrace();
    }

    public CommentSentErrorObserver(PostViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
