/*
 * Identical shared error consumer: each value it receives is cast to Throwable and its stack trace
 * printed.
 */
package app.personalchat;

public final class PrintErrorConsumer4<T> implements io.reactivex.functions.Consumer {
    public static final PrintErrorConsumer4 INSTANCE = new PrintErrorConsumer4<>();

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
