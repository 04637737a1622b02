/*
 * An RxJava error consumer that casts its argument to Throwable and prints the stack trace,
 * through one shared INSTANCE.
 */
package app.profile.viewmodel;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer<T> implements Consumer {

    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer<>();

    @Override
    public void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        throwable.printStackTrace();
    }
}
