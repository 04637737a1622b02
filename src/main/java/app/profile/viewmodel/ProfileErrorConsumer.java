/*
 * An RxJava consumer that treats its argument as a Throwable and prints its stack trace, through
 * one shared INSTANCE.
 */
package app.profile.viewmodel;

import io.reactivex.functions.Consumer;

public final class ProfileErrorConsumer<T> implements Consumer {

    public static final ProfileErrorConsumer INSTANCE = new ProfileErrorConsumer<>();

    @Override
    public void accept(Object obj) {
        Throwable t = (Throwable) obj;
        t.printStackTrace();
    }
}
