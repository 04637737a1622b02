/*
 * Completion callback for Rx subscribe that ignores completion, leaving only the error callback to
 * act.
 */
package app.personalchat;

import io.reactivex.functions.Action;

/**
 * Stateless action whose run() does nothing; one shared INSTANCE serves everyone.
 */
public final class SendCompleteAction implements Action {
    public static final SendCompleteAction INSTANCE = new SendCompleteAction();

    @Override // io.reactivex.functions.Action
    public final void run() {
    }
}
