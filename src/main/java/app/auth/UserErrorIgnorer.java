package app.auth;

/**
 * Stateless error consumer; the single INSTANCE serves every user lookup.
 */
public final class UserErrorIgnorer<T> implements w.c.u.b {

    public static final UserErrorIgnorer INSTANCE = new UserErrorIgnorer();

    // User lookup errors are dropped.
    @Override
    public void e(Object obj) {
        Throwable error = (Throwable) obj;
    }
}
