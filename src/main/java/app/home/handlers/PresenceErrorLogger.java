/*
 * Stateless Rx consumer that prints the stack trace of a failed presence update.
 */
package app.home.handlers;

public final class PresenceErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final PresenceErrorLogger instance = new PresenceErrorLogger<>();

    @Override
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
