package app.welcome;

/**
 * Prints each error's stack trace. It keeps no state, hence the single shared INSTANCE.
 */
public final class ErrorTraceLogger<T> implements w.c.u.b {
    public static final ErrorTraceLogger INSTANCE = new ErrorTraceLogger<>();

    @Override
    public void e(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
