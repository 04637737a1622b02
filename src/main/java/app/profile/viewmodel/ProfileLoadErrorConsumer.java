/*
 * Prints the stack trace of the Throwable it receives. A single INSTANCE is shared, and a
 * non-Throwable argument would fail at the cast.
 */
package app.profile.viewmodel;

import io.reactivex.functions.Consumer;

public final class ProfileLoadErrorConsumer<T> implements Consumer {

    public static final ProfileLoadErrorConsumer INSTANCE = new ProfileLoadErrorConsumer<>();

    @Override
    public void accept(Object obj) {
        Throwable t = (Throwable) obj;
        t.printStackTrace();
    }
}
