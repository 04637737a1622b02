/*
 * RxJava Consumer that casts each value it gets to Throwable and prints its stack trace, shared
 * through INSTANCE as an error callback.
 */
package search;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer<T> implements Consumer {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    public ErrorConsumer() {
    }

    @Override
    public void accept(Object it) {

        ((Throwable) it).printStackTrace();

    }
}
