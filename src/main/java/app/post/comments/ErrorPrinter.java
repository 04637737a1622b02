/*
 * Shared error consumer that only prints the Throwable's stack trace; loadLikesAndComments uses
 * it.
 */
package app.post.comments;

public final class ErrorPrinter<T> implements io.reactivex.functions.Consumer {

    public static final ErrorPrinter INSTANCE = new ErrorPrinter<>();

    @Override
    public void accept(Object it) {
        ((Throwable) it).printStackTrace();
    }
}
