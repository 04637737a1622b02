package app.profile.viewmodel;

import w.c.u.Consumer;

/**
 * Error handler for a posts stream. It only prints the stack trace.
 */
public final class PostsErrorConsumer<T> implements Consumer {

    public static final PostsErrorConsumer INSTANCE = new PostsErrorConsumer<>();

    @Override
    public void e(Object obj) {
        Throwable t = (Throwable) obj;
        t.printStackTrace();
    }
}
