package app.chat.send;

/** Prints the stack trace of a failed send. **/
public final class SendErrorPrinter<T> implements io.reactivex.functions.Consumer {
    public static final SendErrorPrinter INSTANCE = new SendErrorPrinter<>();

    /**
     * Throws ClassCastException for any argument that is not a Throwable.
     */
    @Override
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
