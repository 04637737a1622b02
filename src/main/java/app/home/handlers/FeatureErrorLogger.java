/*
 * Stateless Rx error consumer that prints the stack trace of the Throwable it receives.
 */
package app.home.handlers;

public final class FeatureErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final FeatureErrorLogger instance = new FeatureErrorLogger<>();

    @Override
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
