/*
 * Success consumer that sets postDeleted to true whatever value arrives; the emitted value itself
 * is ignored.
 */
package app.post.comments;

public final class PostDeletedObserver<T> implements io.reactivex.functions.Consumer {
    public final PostViewModel viewModel;

    @Override
    public void accept(Object value) {
        viewModel.postDeleted.setValue(Boolean.TRUE);
    }

    public PostDeletedObserver(PostViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
