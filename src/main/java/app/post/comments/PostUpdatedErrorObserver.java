/*
 * Error consumer for post updates: it sets postUpdated to false so observers see the failure, then
 * prints the stack trace.
 */
package app.post.comments;

public final class PostUpdatedErrorObserver<T> implements io.reactivex.functions.Consumer {

    public final PostViewModel viewModel;

    @Override
    public void accept(Object value) {
        Throwable it = (Throwable) value;
        viewModel.postUpdated.setValue(Boolean.FALSE);
        it.printStackTrace();
    }

    public PostUpdatedErrorObserver(PostViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
