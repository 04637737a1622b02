/*
 * Profile-fetch error handler that only prints the trace, so SharedState.enabled stays set.
 */
package app.myprofile;

import io.reactivex.functions.Consumer;

public final class ProfileErrorConsumer<T> implements Consumer<Throwable> {
    public static final ProfileErrorConsumer INSTANCE = new ProfileErrorConsumer<>();

    @Override
    public void accept(Throwable t) {
        t.printStackTrace();
    }
}
