package app.post.comments;

/**
 * Shared singleton error callback that only prints the stack trace; non-Throwable input fails the
 * cast.
 */
public final class ErrorPrinter<T> implements w.c.u.b {

    public static final ErrorPrinter INSTANCE = new ErrorPrinter<>();

    @Override
    public void e(Object it) {
        ((Throwable) it).printStackTrace();
    }
}
