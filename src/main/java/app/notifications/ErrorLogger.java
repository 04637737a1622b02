/*
 * RxJava error consumer that prints the stack trace of each Throwable it receives. One shared
 * instance is created when the class loads.
 */
package app.notifications;

public final class ErrorLogger<T> implements io.reactivex.functions.Consumer {

    public static final ErrorLogger INSTANCE;

    @Override
    public void accept(Object o) {
        ((Throwable) o).printStackTrace();
    }

    static {
        ErrorLogger instance = new ErrorLogger();
        INSTANCE = instance;
    }
}
