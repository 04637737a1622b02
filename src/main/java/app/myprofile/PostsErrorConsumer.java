/*
 * Error handler for the posts read in MyProfileViewModel. It only prints the trace, leaving
 * postsLiveData unchanged.
 */
package app.myprofile;

import io.reactivex.functions.Consumer;

public final class PostsErrorConsumer<T> implements Consumer<Throwable> {
    public static final PostsErrorConsumer INSTANCE = new PostsErrorConsumer<>();

    @Override
    public void accept(Throwable t) {
        t.printStackTrace();
    }
}
