/*
 * Shared RxJava Action whose run() does nothing, for callbacks that need no work.
 */
package app.post.comments;

public final class EmptyAction implements io.reactivex.functions.Action {

    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override
    public final void run() {
    }
}
