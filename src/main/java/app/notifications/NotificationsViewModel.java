/*
 * Holds the notifications list for NotificationsFragment and loads it from Firestore. When
 * needsLoad is set, loadNotifications builds an RxJava Observable that attaches a
 * NotificationsListener to the signed-in user's users/{uid}/notifications/allNotifications
 * document. Each list the listener emits is pushed into the notifications LiveData and clears
 * needsLoad. Subscriptions collect in a CompositeDisposable, which onCleared clears.
 */
package app.notifications;

import android.app.Application;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import app.chat.firebase.FirestoreContainer;
import app.chat.firebase.NotificationsListener;
import app.chat.model.NotificationModel;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public final class NotificationsViewModel extends AndroidViewModel {
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public final FirestoreContainer repository = new FirestoreContainer();

    public MutableLiveData<List<NotificationModel>> notifications = new MutableLiveData<>();
    /**
     * Starts true so the first call loads. It becomes false once a list arrives, which turns later
     * calls into no-ops until something sets it back to true, as NotificationClickHandler does.
     */
    public boolean needsLoad = true;


    public final void loadNotifications() {

        if (needsLoad) {
            FirestoreContainer container = repository;

            Objects.requireNonNull(container);
            io.reactivex.functions.Consumer onNext = new io.reactivex.functions.Consumer() {
                @Override
                public void accept(Object o) {
                    List list = (List) o;
                    // setValue must run on the main thread. No scheduler is applied, so this
                    // relies on the snapshot listener emitting on the main thread.
                    notifications.setValue(list);
                    // The flag clears only when a list arrives, so calls made before the first
                    // snapshot each start another subscription.
                    needsLoad = false;
                }
            };

            ViewModelErrorLogger onError = ViewModelErrorLogger.INSTANCE;

            Objects.requireNonNull(onNext, "onNext is null");
            Objects.requireNonNull(onError, "onError is null");
            io.reactivex.disposables.Disposable subscription = io.reactivex.Observable.create((io.reactivex.ObservableOnSubscribe<List<NotificationModel>>) emitter -> {

            try {
                try {
                    Intrinsics.checkNotNullParameter(emitter, "emitter");
                    FirebaseAuth auth = FirebaseAuth.getInstance();
                    Intrinsics.checkNotNullExpressionValue(auth, "FirebaseAuth.getInstance()");
                    com.google.firebase.auth.FirebaseUser currentUser = auth.getCurrentUser();
                    // With nobody signed in, this check throws. The inner catch passes the error
                    // to emitter.onError, and ViewModelErrorLogger prints it.
                    Intrinsics.checkNotNull(currentUser);
                    Intrinsics.checkNotNullExpressionValue(currentUser, "FirebaseAuth.getInstance().currentUser!!");

                    String userID = currentUser.getUid();
                    Intrinsics.checkNotNullExpressionValue(userID, "FirebaseAuth.getInstance().currentUser!!.uid");
                    // The Firestore instance is created lazily and cached on the container, so
                    // later subscriptions on the same container reuse it.
                    if (container.firestore == null) {
                        container.firestore = FirebaseFirestore.getInstance();
                    }

                    FirebaseFirestore firestore = container.firestore;
                    Intrinsics.checkNotNull(firestore);
                    // The snapshot listener stays attached and emits again each time the document
                    // changes, which is why this is an Observable rather than a single result.
                    firestore.collection("users").document(userID).collection("notifications").document("allNotifications").addSnapshotListener(new NotificationsListener<>(emitter));

                } catch (Throwable throwable) {
                    // Errors from the lookup pass through throwIfFatal and are then delivered to
                    // the subscriber instead of being thrown.
                    app.util.CollectionUtils.throwIfFatal(throwable);
                    emitter.onError(throwable);
                }
            } catch (NullPointerException npe) {
                throw npe;
            } catch (Throwable throwable) {
                app.util.CollectionUtils.throwIfFatal(throwable);
                app.util.CollectionUtils.reportError(throwable);
                NullPointerException wrapped = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                wrapped.initCause(throwable);
                throw wrapped;
            }
            }).subscribe(onNext, onError);

            // Keeping the subscription here lets onCleared dispose it together with the click
            // handler's clear-all subscriptions.
            this.disposables.add(subscription);
        }

    }


    @Override
    public void onCleared() {
        // clear disposes every held subscription but leaves the composite usable.
        this.disposables.clear();
    }


    public NotificationsViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

}
