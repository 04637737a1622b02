/*
 * Stateless Rx consumer that prints the stack trace of whatever Throwable it receives.
 */
package app.home.handlers;

public final class ThrowableLogger<T> implements io.reactivex.functions.Consumer {
    public static final ThrowableLogger instance = new ThrowableLogger<>();

    @Override
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
