/*
 * Reactive error handler that does nothing but print each throwable's stack trace, through one
 * shared INSTANCE.
 */
package app.myprofile;

import io.reactivex.functions.Consumer;

public final class ErrorPrintConsumer<T> implements Consumer<Throwable> {
    public static final ErrorPrintConsumer INSTANCE = new ErrorPrintConsumer<>();

    @Override
    public void accept(Throwable t) {
        t.printStackTrace();
    }
}
