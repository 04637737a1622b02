/*
 * Shared error callback for loadPresenceInfo in FollowListViewModel; it only prints the
 * Throwable's stack trace.
 */
package app.followlist;

public final class FollowListErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final FollowListErrorLogger INSTANCE = new FollowListErrorLogger<>();

    @Override
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
