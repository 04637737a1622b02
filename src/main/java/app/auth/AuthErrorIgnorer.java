/*
 * Holds one shared RxJava consumer instance whose accept ignores whatever value it receives.
 */
package app.auth;

public final class AuthErrorIgnorer<T> implements io.reactivex.functions.Consumer {

    public static final AuthErrorIgnorer INSTANCE = new AuthErrorIgnorer();

    // Authentication errors are dropped.
    @Override
    public void accept(Object obj) {
    }
}
