package app.home.handlers;

/**
 * A single shared instance. It prints the feature error's stack trace and rethrows nothing.
 */
public final class FeatureErrorLogger<T> implements w.c.u.b {
    public static final FeatureErrorLogger instance = new FeatureErrorLogger<>();

    @Override
    public void e(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
