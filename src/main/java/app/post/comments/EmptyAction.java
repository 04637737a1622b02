package app.post.comments;

/**
 * Shared singleton whose run does nothing, for callers that need an action with no effect.
 */
public final class EmptyAction implements w.c.u.a {

    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override
    public final void run() {
    }
}
