/*
 * Prints the stack trace of any Throwable it receives. The static INSTANCE is shared wherever this
 * consumer is used.
 */
package app.profile.viewmodel;

import io.reactivex.functions.Consumer;

public final class PostsErrorConsumer<T> implements Consumer {

    public static final PostsErrorConsumer INSTANCE = new PostsErrorConsumer<>();

    @Override
    public void accept(Object obj) {
        Throwable t = (Throwable) obj;
        t.printStackTrace();
    }
}
