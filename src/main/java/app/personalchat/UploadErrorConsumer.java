/*
 * Rx error callback that prints each received Throwable's stack trace and takes no other action.
 */
package app.personalchat;

/**
 * Error callback; the received object must be a Throwable, or the cast throws.
 */
public final class UploadErrorConsumer<T> implements io.reactivex.functions.Consumer {
    /**
     * Stateless, so one shared instance serves every subscriber.
     */
    public static final UploadErrorConsumer INSTANCE = new UploadErrorConsumer<>();

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
