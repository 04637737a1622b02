/*
 * Shared error consumer used by createPost. It prints the stack trace of each received Throwable.
 */
package app.newpost;

public final class ThrowableLogger<T> implements io.reactivex.functions.Consumer {

    public static final ThrowableLogger<Object> INSTANCE = new ThrowableLogger<>();

    @Override
    public final void accept(Object t) {
        ((Throwable) t).printStackTrace();
    }
}
