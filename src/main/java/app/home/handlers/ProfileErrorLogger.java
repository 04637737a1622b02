/*
 * Stateless Rx error consumer that prints the stack trace of the Throwable it receives.
 */
package app.home.handlers;

public final class ProfileErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final ProfileErrorLogger instance = new ProfileErrorLogger<>();

    @Override
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
