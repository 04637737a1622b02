/*
 * A second stateless no-op RxJava Action, exposed as one shared INSTANCE for callers to reuse.
 */
package app.personalchat;

import io.reactivex.functions.Action;

public final class EmptyCompletionAction2 implements Action {
    public static final EmptyCompletionAction2 INSTANCE = new EmptyCompletionAction2();

    @Override // io.reactivex.functions.Action
    public final void run() {
    }
}
