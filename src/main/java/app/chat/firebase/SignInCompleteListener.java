package app.chat.firebase;

import com.google.firebase.auth.FirebaseAuth;

import app.chat.model.GoogleUserDetails;
import y.j.b.Intrinsics;

/**
 * Emits a GoogleUserDetails on every path. On success it carries the user's data; otherwise it
 * carries the failure flag true and a message.
 */
public final class SignInCompleteListener<TResult> implements e.g.a.b.k.e_2<Object> {
    public final FirebaseAuth auth;
    public final w.c.o emitter;

    public SignInCompleteListener(FirebaseAuth auth, w.c.o emitter) {
        this.auth = auth;
        this.emitter = emitter;
    }

    @Override
    public final void a(e.g.a.b.k.j<Object> task) {
        Intrinsics.e(task, "task");
        if (task.r()) {
            Object details;
            // Uid, name and email are read fresh from the current user each time. The display name
            // is read twice and fills both the name and displayName arguments.
            e.g.c.r.p user = this.auth.f;
            if (user != null) {
                Intrinsics.c(user);
                Intrinsics.d(user, "mAuth.currentUser!!");
                String uid = user.J();
                Intrinsics.d(uid, "mAuth.currentUser!!.uid");
                user = this.auth.f;
                Intrinsics.c(user);
                Intrinsics.d(user, "mAuth.currentUser!!");
                String name = user.E();
                Intrinsics.c(name);
                Intrinsics.d(name, "mAuth.currentUser!!.displayName!!");
                user = this.auth.f;
                Intrinsics.c(user);
                Intrinsics.d(user, "mAuth.currentUser!!");
                String displayName = user.E();
                Intrinsics.c(displayName);
                Intrinsics.d(displayName, "mAuth.currentUser!!.displayName!!");
                user = this.auth.f;
                Intrinsics.c(user);
                Intrinsics.d(user, "mAuth.currentUser!!");
                String email = user.F();
                Intrinsics.c(email);
                Intrinsics.d(email, "mAuth.currentUser!!.email!!");
                details = new GoogleUserDetails(uid, name, displayName, email, false, null, null, null, 240);
                ((w.c.v.e.d.a.a_2) this.emitter).b(details);
                return;
            }
            // When the task succeeded but there is no current user, the emitted details carry the
            // message "CurrentUser is Null".
            details = new GoogleUserDetails(null, null, null, null, true, "CurrentUser is Null", null, null, 207);
            ((w.c.v.e.d.a.a_2) this.emitter).b(details);
            return;
        }
        ((w.c.v.e.d.a.a_2) this.emitter).b(new GoogleUserDetails(null, null, null, null, true, "Sign In Failed", null, null, 207));
    }
}
