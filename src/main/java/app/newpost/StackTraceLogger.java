package app.newpost;

/**
 * Prints the stack trace of the received Throwable. A non-Throwable argument fails the cast.
 */
public final class StackTraceLogger<T> implements w.c.u.b {
    public static final StackTraceLogger INSTANCE = new StackTraceLogger<>();

    @Override
    public final void e(Object o) {
        ((Throwable) o).printStackTrace();
    }

    public StackTraceLogger() {
        super();
    }


}
