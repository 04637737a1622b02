package app.auth;

import com.google.firebase.auth.FirebaseAuth;

import app.chat.firebase.ExceptionMessageListener;
import app.chat.firebase.ExistsFailureListener;
import app.chat.firebase.FirebaseProvider;
import app.chat.firebase.SignInCompleteListener;
import app.chat.firebase.UserCheckSuccessListener;
import app.chat.firebase.UserIdProvider;
import app.chat.model.GoogleUserDetails;

import common.outline.Outline;
import common.util.CollectionUtils;

import e.g.a.b.k.j;
import e.g.a.b.k.l_2;
import e.g.a.b.k.m0;
import e.g.c.r.s_2;
import e.g.c.y.m;

import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import u.o.p;
import u.o.v_2;

/**
 * Posts sign-in results to authResult and lookup results to userData. Every subscription is added
 * to disposables, which a() passes to disposables.d().
 */
public final class AuthViewModel extends v_2 {

    public final w.c.s.a disposables = new w.c.s.a();
    public final UserIdProvider authRepository;
    public final FirebaseProvider userRepository;
    public final p<GoogleUserDetails> authResult = new p<>();
    public final p<JSONObject> userData = new p<>();

    public AuthViewModel() {
        this.authRepository = new UserIdProvider();
        this.userRepository = new FirebaseProvider();
    }

    /**
     * Signs in to Firebase with a Google ID token. On success the GoogleUserDetails goes to
     * authResult; errors go to AuthErrorIgnorer and are dropped.
     */
    public final void authenticateWithToken(String token) {
        Intrinsics.e(token, "tokenFromGoogleSignIn");
        UserIdProvider userIdProvider = this.authRepository;
        Objects.requireNonNull(userIdProvider);
        Intrinsics.e(token, "tokenFromGoogleAuth");
        w.c.v.d.b disposable = new w.c.v.d.b<>(new w.c.u.b() {
            @Override
            public void e(Object obj) {
                GoogleUserDetails googleUserDetails = (GoogleUserDetails) obj;
                AuthViewModel.this.authResult.i(googleUserDetails);
            }
        }, AuthErrorIgnorer.INSTANCE);
        try {
            // The sign-in starts right here on the calling thread. A throwable raised while
            // setting it up is passed to the emitter once throwIfFatal has let it through.
            w.c.v.e.d.a.a_2 emitter = new w.c.v.e.d.a.a_2<>(disposable);
            w.c.v.a.b.g(disposable, emitter);
            try {
                Intrinsics.e(emitter, "emitter");
                FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                Intrinsics.d(firebaseAuth, "FirebaseAuth.getInstance()");
                // The credential is built from the ID token alone, with null for the second
                // argument.
                s_2 credential = new s_2(token, null);
                Intrinsics.d(credential, "GoogleAuthProvider.getCr\u2026okenFromGoogleAuth, null)");
                j signInTask = firebaseAuth.d(credential);
                // The completion listener and the failure listener both report to the same
                // emitter.
                signInTask.d(new SignInCompleteListener(firebaseAuth, emitter));
                ((m0) signInTask).g(l_2.a, new ExceptionMessageListener(emitter));
            } catch (Throwable error) {
                CollectionUtils.throwIfFatal(error);
                emitter.a(error);
            }
        } catch (NullPointerException npe) {
            throw npe;
        } catch (Throwable failure) {
            throw Outline.wrapFailure(failure, "subscribeActual failed", failure);
        }
        Intrinsics.d(disposable, "authRepository.authentic\u2026      }\n                )");
        // Added to disposables so that a() can reach it while it is still pending.
        this.disposables.c(disposable);
    }

    /**
     * Reads the document users/{userId} from Firestore. The success result goes to userData as a
     * JSONObject; errors go to UserErrorIgnorer and are dropped.
     */
    public final void checkIfUserExists(String userId) {
        Intrinsics.e(userId, "userId");
        FirebaseProvider firebaseProvider = this.userRepository;
        Objects.requireNonNull(firebaseProvider);
        Intrinsics.e(userId, "userID");
        w.c.u.b onSuccess = new w.c.u.b() {
            @Override
            public void e(Object obj) {
                JSONObject jsonObject = (JSONObject) obj;
                AuthViewModel.this.userData.i(jsonObject);
            }
        };
        UserErrorIgnorer onError = UserErrorIgnorer.INSTANCE;
        Objects.requireNonNull(onSuccess, "onSuccess is null");
        Objects.requireNonNull(onError, "onError is null");
        w.c.v.d.b disposable = new w.c.v.d.b<>(onSuccess, onError);
        try {
            w.c.v.e.d.a.a_2 emitter = new w.c.v.e.d.a.a_2<>(disposable);
            disposable.b(emitter);
            try {
                Intrinsics.e(emitter, "emitter");
                j<m> lookup = FirebaseProvider.getFirestore(firebaseProvider).a("users").e(userId).d();
                UserCheckSuccessListener successListener = new UserCheckSuccessListener<>(emitter);
                m0 lookupTask = (m0) lookup;
                Objects.requireNonNull(lookupTask);
                Executor executor = l_2.a;
                // Both listeners are attached with the same executor and report to the same
                // emitter.
                lookupTask.i(executor, successListener);
                lookupTask.g(executor, new ExistsFailureListener(emitter));
            } catch (Throwable error) {
                CollectionUtils.throwIfFatal(error);
                emitter.a(error);
            }
        } catch (NullPointerException npe) {
            throw npe;
        } catch (Throwable failure) {
            throw Outline.wrapFailure(failure, "subscribeActual failed", failure);
        }
        Intrinsics.d(disposable, "userRepository.checkIfUs\u2026{\n\n                    })");
        this.disposables.c(disposable);
    }

    @Override
    public void a() {
        this.disposables.d();
    }
}
