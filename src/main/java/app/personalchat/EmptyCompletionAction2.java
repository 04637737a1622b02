package app.personalchat;

import w.c.u.a;

/**
 * Stateless action whose run() does nothing; one shared INSTANCE serves everyone.
 */
public final class EmptyCompletionAction2 implements a {
    public static final EmptyCompletionAction2 INSTANCE = new EmptyCompletionAction2();

    @Override // w.c.u.a
    public final void run() {
    }
}
