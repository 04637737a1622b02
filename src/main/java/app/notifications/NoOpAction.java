/*
 * RxJava completion action that does nothing. One shared instance is created when the class loads.
 */
package app.notifications;

public final class NoOpAction implements io.reactivex.functions.Action {

    public static final NoOpAction INSTANCE;

    @Override
    public final void run() {
    }

    static {
        NoOpAction instance = new NoOpAction();
        INSTANCE = instance;
    }
}
