package app.profile.viewmodel;

import w.c.u.Consumer;

/**
 * Error handler for the user fetch in loadUserPosts. It prints the trace and does nothing else.
 */
public final class ProfileLoadErrorConsumer<T> implements Consumer {

    public static final ProfileLoadErrorConsumer INSTANCE = new ProfileLoadErrorConsumer<>();

    @Override
    public void e(Object obj) {
        Throwable t = (Throwable) obj;
        t.printStackTrace();
    }
}
