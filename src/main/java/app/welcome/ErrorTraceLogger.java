/*
 * Stateless error consumer shared through INSTANCE; it prints the received Throwable's stack
 * trace.
 */
package app.welcome;

public final class ErrorTraceLogger<T> implements io.reactivex.functions.Consumer {
    public static final ErrorTraceLogger INSTANCE = new ErrorTraceLogger<>();

    @Override
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
