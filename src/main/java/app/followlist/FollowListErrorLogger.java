package app.followlist;

/**
 * Prints the stack trace of loadPresenceInfo errors. It keeps no state, so one INSTANCE is shared.
 */
public final class FollowListErrorLogger<T> implements w.c.u.b {
    public static final FollowListErrorLogger INSTANCE = new FollowListErrorLogger<>();

    @Override
    public void e(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
