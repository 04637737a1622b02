package app.discover;

/** Prints the stack trace of the error it receives. **/
public final class ErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final ErrorLogger INSTANCE = new ErrorLogger<>();

    /**
     * Throws ClassCastException if given anything other than a Throwable.
     */
    @Override
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
