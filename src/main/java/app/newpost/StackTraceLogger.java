/*
 * Casts each received object to Throwable and prints its stack trace, so any other type throws
 * ClassCastException.
 */
package app.newpost;

public final class StackTraceLogger<T> implements io.reactivex.functions.Consumer {
    public static final StackTraceLogger INSTANCE = new StackTraceLogger<>();

    @Override
    public final void accept(Object o) {
        ((Throwable) o).printStackTrace();
    }

    public StackTraceLogger() {
        super();
    }


}
