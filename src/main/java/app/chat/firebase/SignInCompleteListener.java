/*
 * Converts the outcome of a Firebase sign-in task into a GoogleUserDetails value emitted on an
 * RxJava single. This listener never calls onError: sign-in failure and a missing current user are
 * both emitted as successful values flagged as failed, each with its own message.
 */
package app.chat.firebase;

import com.google.firebase.auth.FirebaseAuth;

import app.chat.model.GoogleUserDetails;
import kotlin.jvm.internal.Intrinsics;

public final class SignInCompleteListener<TResult> implements com.google.android.gms.tasks.OnCompleteListener<Object> {
    public final FirebaseAuth auth;
    public final io.reactivex.SingleEmitter emitter;

    public SignInCompleteListener(FirebaseAuth auth, io.reactivex.SingleEmitter emitter) {
        this.auth = auth;
        this.emitter = emitter;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<Object> task) {
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            Object details;
            com.google.firebase.auth.FirebaseUser user = this.auth.getCurrentUser();
            // The current user is read from auth again for each field, and every read is checked
            // for null. A user who signs out between reads, or a missing display name or email,
            // throws a NullPointerException instead of emitting.
            if (user != null) {
                Intrinsics.checkNotNull(user);
                Intrinsics.checkNotNullExpressionValue(user, "mAuth.currentUser!!");
                String uid = user.getUid();
                Intrinsics.checkNotNullExpressionValue(uid, "mAuth.currentUser!!.uid");
                user = this.auth.getCurrentUser();
                Intrinsics.checkNotNull(user);
                Intrinsics.checkNotNullExpressionValue(user, "mAuth.currentUser!!");
                String name = user.getDisplayName();
                Intrinsics.checkNotNull(name);
                Intrinsics.checkNotNullExpressionValue(name, "mAuth.currentUser!!.displayName!!");
                user = this.auth.getCurrentUser();
                Intrinsics.checkNotNull(user);
                Intrinsics.checkNotNullExpressionValue(user, "mAuth.currentUser!!");
                String displayName = user.getDisplayName();
                Intrinsics.checkNotNull(displayName);
                Intrinsics.checkNotNullExpressionValue(displayName, "mAuth.currentUser!!.displayName!!");
                user = this.auth.getCurrentUser();
                Intrinsics.checkNotNull(user);
                Intrinsics.checkNotNullExpressionValue(user, "mAuth.currentUser!!");
                String email = user.getEmail();
                Intrinsics.checkNotNull(email);
                Intrinsics.checkNotNullExpressionValue(email, "mAuth.currentUser!!.email!!");
                // name and displayName both come from getDisplayName(). false marks success, and
                // the final argument is 240, while the failure objects pass 207.
                details = new GoogleUserDetails(uid, name, displayName, email, false, null, null, null, 240);
                this.emitter.onSuccess(details);
                return;
            }
            // A successful task with no current user is still reported as a failure, using its own
            // message.
            details = new GoogleUserDetails(null, null, null, null, true, "CurrentUser is Null", null, null, 207);
            this.emitter.onSuccess(details);
            return;
        }
        // A failed task emits a fixed message; the task's exception is not included.
        this.emitter.onSuccess(new GoogleUserDetails(null, null, null, null, true, "Sign In Failed", null, null, 207));
    }
}
