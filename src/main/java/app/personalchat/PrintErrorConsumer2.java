package app.personalchat;

/**
 * Error callback; the received object must be a Throwable, or the cast throws.
 */
public final class PrintErrorConsumer2<T> implements w.c.u.b {
    public static final PrintErrorConsumer2 INSTANCE = new PrintErrorConsumer2<>();

    @Override // w.c.u.b
    public void e(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
