package app.post.comments;

/**
 * Same behavior as ErrorPrinter: prints the stack trace; a non-Throwable fails the cast.
 */
public final class StackTraceConsumer<T> implements w.c.u.b {
    public static final StackTraceConsumer INSTANCE = new StackTraceConsumer<>();

    @Override
    public void e(Object it) {
        ((Throwable) it).printStackTrace();
    }
}
