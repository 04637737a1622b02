package app.personalchat;

import io.reactivex.functions.Action;

/**
 * Stateless action whose run() does nothing; one shared INSTANCE serves everyone.
 */
public final class EmptyCompletionAction3 implements Action {
    public static final EmptyCompletionAction3 INSTANCE = new EmptyCompletionAction3();

    @Override // w.c.u.a
    public final void run() {
    }
}
