/*
 * Shared singleton consumer that casts its input to Throwable and prints the stack trace.
 */
package app.post.comments;

public final class StackTraceConsumer<T> implements io.reactivex.functions.Consumer {
    public static final StackTraceConsumer INSTANCE = new StackTraceConsumer<>();

    @Override
    public void accept(Object it) {
        ((Throwable) it).printStackTrace();
    }
}
