package app.followlist;

/**
 * Prints errors from loadFollowers. It keeps no state, so one INSTANCE is shared.
 */
public final class FollowersErrorLogger<T> implements w.c.u.b {
    public static final FollowersErrorLogger INSTANCE = new FollowersErrorLogger<>();

    @Override
    public void e(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
