/*
 * Prints the stack trace of each error it receives as an RxJava consumer. The view model passes
 * the shared INSTANCE as onError when subscribing to notifications.
 */
package app.notifications;

public final class ViewModelErrorLogger<T> implements io.reactivex.functions.Consumer {

    public static final ViewModelErrorLogger INSTANCE;

    @Override
    public void accept(Object o) {
        ((Throwable) o).printStackTrace();
    }

    static {
        ViewModelErrorLogger instance = new ViewModelErrorLogger();
        INSTANCE = instance;
    }
}
