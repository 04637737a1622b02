/*
 * Success consumer that copies the emitted Boolean into commentSent; RxJava does not emit null, so
 * the value is non-null.
 */
package app.post.comments;

public final class CommentSentObserver<T> implements io.reactivex.functions.Consumer {

    public final PostViewModel viewModel;

    @Override
    public void accept(Object value) {
        Boolean it = (Boolean) value;
        viewModel.commentSent.setValue(it);
    }

    public CommentSentObserver(PostViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
