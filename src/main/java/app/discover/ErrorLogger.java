package app.discover;

/** Prints the stack trace of the error it receives. **/
public final class ErrorLogger<T> implements w.c.u.b {
    public static final ErrorLogger INSTANCE = new ErrorLogger<>();

    /**
     * Throws ClassCastException if given anything other than a Throwable.
     */
    @Override
    public void e(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
