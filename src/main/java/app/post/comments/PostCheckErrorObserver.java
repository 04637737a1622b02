/*
 * Error consumer that sets postUpdated to false and prints the stack trace; a value that is not a
 * Throwable fails the cast.
 */
package app.post.comments;

public final class PostCheckErrorObserver<T> implements io.reactivex.functions.Consumer {
    public final PostViewModel viewModel;

    @Override
    public void accept(Object value) {
        Throwable error = (Throwable) value;
        viewModel.postUpdated.setValue(Boolean.FALSE);
        error.printStackTrace();
    }

    public PostCheckErrorObserver(PostViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
