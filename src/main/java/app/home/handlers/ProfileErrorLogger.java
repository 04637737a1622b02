package app.home.handlers;

/**
 * A single shared instance. It prints the profile error's stack trace and rethrows nothing.
 */
public final class ProfileErrorLogger<T> implements w.c.u.b {
    public static final ProfileErrorLogger instance = new ProfileErrorLogger<>();

    @Override
    public void e(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
