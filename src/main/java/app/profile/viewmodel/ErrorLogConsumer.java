package app.profile.viewmodel;

import w.c.u.Consumer;

/**
 * Stateless shared error handler. It only prints the throwable's stack trace.
 */
public final class ErrorLogConsumer<T> implements Consumer {

    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer<>();

    @Override
    public void e(Object obj) {
        Throwable throwable = (Throwable) obj;
        throwable.printStackTrace();
    }
}
