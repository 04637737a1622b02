/*
 * Loads the searchable users once, when the view model is built, and publishes them through the
 * users LiveData. The constructor wraps a Firestore read of the searchableUsers collection in a
 * Single whose result goes through onSuccess into users, while errors go to ErrorConsumer. The
 * subscription is kept in disposables, and onCleared disposes it.
 */
package search;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.QuerySnapshot;

import app.chat.firebase.UserSearchFailureListener;
import app.chat.firebase.FirebaseProvider;
import app.chat.firebase.UserListSuccessListener;
import app.chat.model.UserProfile;
import app.util.CollectionUtils;
import com.google.android.gms.tasks.TaskExecutors;
import io.reactivex.Single;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public final class SearchViewModel extends AndroidViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();

    public final FirebaseProvider userRepository;

    /**
     * Empty until the first successful load sets it.
     */
    public final MutableLiveData<ArrayList<UserProfile>> users;



    public SearchViewModel(Application application) {

        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        userRepository = new FirebaseProvider();

        users = new MutableLiveData<ArrayList<UserProfile>>();
        Consumer onSuccess = new Consumer() {
            @Override
            public void accept(Object it) {


                ArrayList list;
                list = (ArrayList) it;

                    Intrinsics.checkNotNullExpressionValue(list, "it");


                List sortedList = CollectionUtils.toList(list);

                // LiveData.setValue must be called on the main thread; the listeners below run on
                // the main-thread executor, which keeps this call there.
                SearchViewModel.this.users.setValue((ArrayList) sortedList);

            }
        };
        // Pairs the success consumer with the shared error printer in a single disposable
        // observer.
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, ErrorConsumer.INSTANCE);
        // Inlined subscription: emits the searchable users (except the signed-in user) or the load error
        try {
            Single.<List<UserProfile>>create(emitter -> {
            try {
                Intrinsics.checkNotNullParameter(emitter, "emitter");
                FirebaseAuth auth = FirebaseAuth.getInstance();
                Intrinsics.checkNotNullExpressionValue(auth, "FirebaseAuth.getInstance()");
                FirebaseUser currentUser = auth.getCurrentUser();
                String uid;
                // With no signed-in user, an empty uid is passed on.
                if (currentUser == null || (uid = currentUser.getUid()) == null) {
                    uid = "";
                }
                Intrinsics.checkNotNullExpressionValue(uid, "FirebaseAuth.getInstance().currentUser?.uid ?: \"\"");
                Task<QuerySnapshot> task = FirebaseProvider.getFirestore(userRepository).collection("searchableUsers").get();
                UserListSuccessListener successListener = new UserListSuccessListener<>(uid, emitter);
                // Both Firestore callbacks are delivered on the main thread.
                Executor executor = TaskExecutors.MAIN_THREAD;
                task.addOnSuccessListener(executor, successListener);
                task.addOnFailureListener(executor, new UserSearchFailureListener(emitter));
            } catch (Throwable error) {
                CollectionUtils.throwIfFatal(error);
                emitter.onError(error);
            }
            }).subscribe(observer);
        } catch (NullPointerException error) {
            throw error;
        } catch (Throwable error) {
            throw CollectionUtils.wrapFailure(error, "subscribeActual failed", error);
        }
        Intrinsics.checkNotNullExpressionValue(observer, "userRepository.getAllSea\u2026          }\n            )");
        Intrinsics.checkParameterIsNotNull(disposables, "$receiver");
        Intrinsics.checkParameterIsNotNull(observer, "disposable");
        // Kept so that onCleared can dispose the pending load.
        disposables.add(observer);


    }

    @Override
    public void onCleared() {
        // clear disposes every held subscription and leaves the container usable for new ones.
        this.disposables.clear();
    }
}
