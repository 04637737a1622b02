package app.chat.firebase;

import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.Executor;

public final class PresenceUpdater implements w.c.e_2 {
    public final FirebaseProvider firebaseHelper;

    @Override
    public final void a(w.c.c emitter) {
        y.j.b.e_2.e(emitter, "emitter");
        e.g.c.r.p currentUser = FirebaseAuth.getInstance().f;
        // With no current user, String.valueOf gives the text "null", and both writes then use
        // "null" as the user id.
        final String currentUserId = String.valueOf(currentUser != null ? currentUser.J() : null);
        // One shared document holds the presence time of every user, keyed by user id.
        final e.g.c.y.l_2 presenceDocRef = FirebaseProvider.getFirestore(firebaseHelper).a("userPresenceInfo").e("allUsersPresenceInfo");
        final e.g.c.y.l_2 userDocRef = FirebaseProvider.getFirestore(firebaseHelper).a("users").e(currentUserId);
        e.g.a.b.k.j<Void> task =
            FirebaseProvider.getFirestore(firebaseHelper).e(new PresenceTransactionBody(presenceDocRef, currentUserId, userDocRef));
        e.g.a.b.k.m0 taskImpl = (e.g.a.b.k.m0) task;
        Executor executor = e.g.a.b.k.l_2.a;
        taskImpl.i(executor, new PresenceSuccessListener<>(emitter));
        taskImpl.g(executor, new PresenceFailureListener(emitter));
    }

    public PresenceUpdater(FirebaseProvider helper) {
        this.firebaseHelper = helper;
    }
}
