package app.chat.firebase;

/**
 * Completes the presence stream, without a value, once the writes have succeeded.
 */
public final class PresenceSuccessListener<TResult> implements e.g.a.b.k.g {
    public final w.c.c emitter;

    @Override
    public void d(Object result) {
        //presence data of user is updated to firebase
        ((w.c.v.e.a.a.a_2) emitter).a();
    }

    public PresenceSuccessListener(w.c.c emitter) {
        this.emitter = emitter;
    }
}
