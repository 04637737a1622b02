package app.photo.viewer;

import w.c.u.Consumer;

/**
 * Shared error handler for photo streams. It only prints the stack trace.
 */
public final class PhotoErrorConsumer<T> implements Consumer {

    public static final PhotoErrorConsumer INSTANCE = new PhotoErrorConsumer<>();

    @Override
    public void e(Object obj) {
        Throwable it = (Throwable) obj;
        it.printStackTrace();
    }
}
