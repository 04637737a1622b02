/*
 * Reactive error handler that only prints each throwable's stack trace, exposed as one shared
 * INSTANCE.
 */
package app.myprofile;

import io.reactivex.functions.Consumer;

public final class UpdateErrorConsumer<T> implements Consumer<Throwable> {
    public static final UpdateErrorConsumer INSTANCE = new UpdateErrorConsumer<>();

    @Override
    public void accept(Throwable t) {
        t.printStackTrace();
    }
}
