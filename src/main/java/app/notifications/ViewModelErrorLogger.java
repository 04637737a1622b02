package app.notifications;

/**
 * The error handler for loadNotifications. It only prints the stack trace, and a non-Throwable
 * argument throws.
 */
public final class ViewModelErrorLogger<T> implements w.c.u.b {

    public static final ViewModelErrorLogger INSTANCE;

    @Override
    public void e(Object o) {
        ((Throwable) o).printStackTrace();
    }

    static {
        ViewModelErrorLogger instance = new ViewModelErrorLogger();
        INSTANCE = instance;
    }
}
