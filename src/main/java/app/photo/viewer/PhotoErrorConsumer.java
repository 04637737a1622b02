/*
 * An RxJava error consumer that casts what it receives to Throwable and prints the stack trace,
 * with one shared INSTANCE.
 */
package app.photo.viewer;

import io.reactivex.functions.Consumer;

public final class PhotoErrorConsumer<T> implements Consumer {

    public static final PhotoErrorConsumer INSTANCE = new PhotoErrorConsumer<>();

    @Override
    public void accept(Object obj) {
        Throwable it = (Throwable) obj;
        it.printStackTrace();
    }
}
