package app.chat.firebase;

public final class PresenceTransactionBody implements e.g.c.y.j0.a {
    public final e.g.c.y.l_2 presenceDocRef;
    public final String currentUserId;
    public final e.g.c.y.l_2 userDocRef;

    @Override
    public final void a(e.g.c.y.j0 it) {
        y.j.b.e_2.e(it, "it");
        //get current time
        long currentTimeMillis = System.currentTimeMillis();
        it.b(presenceDocRef, currentUserId, currentTimeMillis);
        it.b(userDocRef, "presenceTimestamp", currentTimeMillis);
    }

    public PresenceTransactionBody(e.g.c.y.l_2 presenceDocRef, String currentUserId, e.g.c.y.l_2 userDocRef) {
        this.presenceDocRef = presenceDocRef;
        this.currentUserId = currentUserId;
        this.userDocRef = userDocRef;
    }
}
