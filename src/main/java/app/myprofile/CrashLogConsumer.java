/*
 * Reactive error handler that only prints each throwable's stack trace. It is exposed as one
 * shared INSTANCE.
 */
package app.myprofile;

import io.reactivex.functions.Consumer;

public final class CrashLogConsumer<T> implements Consumer<Throwable> {
    public static final CrashLogConsumer INSTANCE = new CrashLogConsumer<>();

    @Override
    public void accept(Throwable t) {
        t.printStackTrace();
    }
}
