/*
 * A shared RxJava Action whose run does nothing, reachable through the static INSTANCE.
 */
package app.photo.viewer;

import io.reactivex.functions.Action;

public final class EmptyAction implements Action {

    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override
    public final void run() {
    }

    public EmptyAction() {
        super();
    }
}
