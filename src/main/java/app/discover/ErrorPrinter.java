package app.discover;

/** Prints the stack trace of the error it receives. **/
public final class ErrorPrinter<T> implements w.c.u.b {
    public static final ErrorPrinter INSTANCE = new ErrorPrinter<>();

    /**
     * Throws ClassCastException if given anything other than a Throwable.
     */
    @Override
    public void e(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
