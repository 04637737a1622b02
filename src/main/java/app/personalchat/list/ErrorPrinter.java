package app.personalchat.list;

/**
 * Error consumer for the chat-list stream. It only prints the stack trace.
 */
public final class ErrorPrinter<T> implements w.c.u.b {
    public static final ErrorPrinter INSTANCE = new ErrorPrinter<>();

    @Override
    public void e(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
