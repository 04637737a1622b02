package app.discover;

/** Prints the stack trace of the error it receives. **/
public final class ErrorPrinter<T> implements io.reactivex.functions.Consumer {
    public static final ErrorPrinter INSTANCE = new ErrorPrinter<>();

    /**
     * Throws ClassCastException if given anything other than a Throwable.
     */
    @Override
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
