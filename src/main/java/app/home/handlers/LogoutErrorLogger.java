/*
 * Stateless Rx consumer that prints the stack trace of a failed Firebase sign-out.
 */
package app.home.handlers;

public final class LogoutErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final LogoutErrorLogger instance = new LogoutErrorLogger<>();

    @Override
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
