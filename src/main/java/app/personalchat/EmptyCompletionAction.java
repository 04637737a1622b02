/*
 * Shared singleton RxJava Action whose run does nothing, for completion events that need no
 * handling.
 */
package app.personalchat;

import io.reactivex.functions.Action;

public final class EmptyCompletionAction implements Action {
    public static final EmptyCompletionAction INSTANCE = new EmptyCompletionAction();

    @Override // io.reactivex.functions.Action
    public final void run() {
    }
}
