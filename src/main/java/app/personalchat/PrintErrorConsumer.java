/*
 * Singleton RxJava error consumer that casts the received object to Throwable and prints its stack
 * trace.
 */
package app.personalchat;

public final class PrintErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public static final PrintErrorConsumer INSTANCE = new PrintErrorConsumer<>();

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
