package app.followlist;

/**
 * Prints errors from loadFollowings. It keeps no state, so one INSTANCE is shared.
 */
public final class FollowingsErrorLogger<T> implements w.c.u.b {
    public static final FollowingsErrorLogger INSTANCE = new FollowingsErrorLogger<>();

    @Override
    public void e(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
