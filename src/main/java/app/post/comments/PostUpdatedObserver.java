/*
 * Success consumer that copies the emitted Boolean into postUpdated unchanged, so a false from the
 * source also reaches observers.
 */
package app.post.comments;

public final class PostUpdatedObserver<T> implements io.reactivex.functions.Consumer {

    public final PostViewModel viewModel;

    @Override
    public void accept(Object value) {
        Boolean it = (Boolean) value;
        viewModel.postUpdated.setValue(it);
    }

    public PostUpdatedObserver(PostViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
