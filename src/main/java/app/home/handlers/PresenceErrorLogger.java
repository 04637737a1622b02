package app.home.handlers;

/**
 * A single shared instance. It prints the presence error's stack trace and rethrows nothing.
 */
public final class PresenceErrorLogger<T> implements w.c.u.b {
    public static final PresenceErrorLogger instance = new PresenceErrorLogger<>();

    @Override
    public void e(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
