/*
 * Holds one shared RxJava consumer instance whose accept ignores whatever value it receives.
 */
package app.auth;

public final class UserErrorIgnorer<T> implements io.reactivex.functions.Consumer {

    public static final UserErrorIgnorer INSTANCE = new UserErrorIgnorer();

    // User lookup errors are dropped.
    @Override
    public void accept(Object obj) {
    }
}
