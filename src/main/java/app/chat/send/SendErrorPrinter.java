package app.chat.send;

/** Prints the stack trace of a failed send. **/
public final class SendErrorPrinter<T> implements w.c.u.b {
    public static final SendErrorPrinter INSTANCE = new SendErrorPrinter<>();

    /**
     * Throws ClassCastException for any argument that is not a Throwable.
     */
    @Override
    public void e(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
