/*
 * Error callback for loadFollowings; it prints the Throwable's stack trace and leaves usersList
 * unchanged.
 */
package app.followlist;

public final class FollowingsErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final FollowingsErrorLogger INSTANCE = new FollowingsErrorLogger<>();

    @Override
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
