/*
 * Error callback for loadFollowers in FollowListViewModel; it prints the failure's stack trace and
 * does nothing else.
 */
package app.followlist;

public final class FollowersErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final FollowersErrorLogger INSTANCE = new FollowersErrorLogger<>();

    @Override
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
