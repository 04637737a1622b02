package app.notifications;

import android.app.Application;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import app.chat.firebase.FirestoreContainer;
import app.chat.firebase.FirestoreListener;
import app.chat.model.NotificationModel;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import u.o.a;
import u.o.p;

/**
 * Loads the current user's notification list from Firestore. It loads once, until needsLoad is set
 * again.
 */
public final class NotificationsViewModel extends a {
    public final w.c.s.a disposables = new w.c.s.a();
    public final FirestoreContainer repository = new FirestoreContainer();

    public p<List<NotificationModel>> notifications = new p<>();
    /**
     * True until the first list arrives. Set it back to true to make loadNotifications query
     * again.
     */
    public boolean needsLoad = true;


    public final void loadNotifications() {

        if (needsLoad) {
            FirestoreContainer container = repository;

            Objects.requireNonNull(container);
            w.c.u.b onNext = new w.c.u.b() {
                @Override
                public void e(Object o) {
                    List list = (List) o;
                    notifications.i(list);
                    // Cleared only after a list is delivered, so a failed load leaves it set and
                    // the next call tries again.
                    needsLoad = false;
                }
            };

            ViewModelErrorLogger onError = ViewModelErrorLogger.INSTANCE;

            w.c.u.a dispose = w.c.v.b.a.a;
            w.c.u.b onSubscribe = w.c.v.b.a.b;
            Objects.requireNonNull(onNext, "onNext is null");
            Objects.requireNonNull(onError, "onError is null");
            w.c.v.d.d clientResponse = new w.c.v.d.d<>(onNext, onError, dispose, onSubscribe);

            try {
                w.c.v.e.c.a emitter = new w.c.v.e.c.a<>(clientResponse);
                clientResponse.b(emitter);
                try {
                    Intrinsics.checkNotNullParameter(emitter, "emitter");
                    // A signed-in user is required. With none, the null check throws, and the
                    // catch below hands the error to emitter.
                    FirebaseAuth auth = FirebaseAuth.getInstance();
                    Intrinsics.checkNotNullExpressionValue(auth, "FirebaseAuth.getInstance()");
                    e.g.c.r.p currentUser = auth.f;
                    Intrinsics.checkNotNull(currentUser);
                    Intrinsics.checkNotNullExpressionValue(currentUser, "FirebaseAuth.getInstance().currentUser!!");

                    String userID = currentUser.J();
                    Intrinsics.checkNotNullExpressionValue(userID, "FirebaseAuth.getInstance().currentUser!!.uid");
                    // The Firestore instance is created lazily and kept on the container for later
                    // calls.
                    if (container.firestore == null) {
                        container.firestore = FirebaseFirestore.c();
                    }

                    FirebaseFirestore firestore = container.firestore;
                    Intrinsics.checkNotNull(firestore);
                    firestore.a("users").e(userID).c("notifications").e("allNotifications").a(new FirestoreListener<>(emitter));

                } catch (Throwable throwable) {
                    e.q.a.a.e0(throwable);
                    emitter.a(throwable);
                }
            } catch (NullPointerException npe) {
                throw npe;
            } catch (Throwable throwable) {
                e.q.a.a.e0(throwable);
                e.q.a.a.M(throwable);
                NullPointerException wrapped = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                wrapped.initCause(throwable);
                throw wrapped;
            }

            this.disposables.c(clientResponse);
        }

    }


    @Override
    public void a() {
        this.disposables.d();
    }


    public NotificationsViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

}
