/*
 * Shared error consumer for the chat list subscription that prints each received throwable's stack
 * trace.
 */
package app.personalchat.list;

public final class ErrorPrinter<T> implements io.reactivex.functions.Consumer {
    public static final ErrorPrinter INSTANCE = new ErrorPrinter<>();

    @Override
    public void accept(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
