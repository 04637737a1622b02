package app.personalchat;

import w.c.u.a;

/**
 * Stateless action whose run() does nothing; one shared INSTANCE serves everyone.
 */
public final class EmptyCompletionAction implements a {
    public static final EmptyCompletionAction INSTANCE = new EmptyCompletionAction();

    @Override // w.c.u.a
    public final void run() {
    }
}
