package app.notifications;

/**
 * Prints the stack trace of the Throwable it receives. Any other argument throws
 * ClassCastException.
 */
public final class ErrorLogger<T> implements w.c.u.b {

    public static final ErrorLogger INSTANCE;

    @Override
    public void e(Object o) {
        ((Throwable) o).printStackTrace();
    }

    static {
        ErrorLogger instance = new ErrorLogger();
        INSTANCE = instance;
    }
}
