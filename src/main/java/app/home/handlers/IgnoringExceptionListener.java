package app.home.handlers;

/**
 * A single shared instance. The exception is dropped without logging.
 */
public final class IgnoringExceptionListener implements e.g.a.b.k.f {
    public static final IgnoringExceptionListener instance = new IgnoringExceptionListener();

    // Failures are ignored
    @Override
    public final void e(Exception exc) {
    }
}
