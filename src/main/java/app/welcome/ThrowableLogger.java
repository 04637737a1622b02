/*
 * Shared error consumer for RxJava subscriptions; it casts the value to Throwable and prints its
 * stack trace.
 */
package app.welcome;

public final class ThrowableLogger<T> implements io.reactivex.functions.Consumer {
    public static final ThrowableLogger INSTANCE = new ThrowableLogger<>();

    @Override
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
