package search;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.QuerySnapshot;

import app.chat.firebase.EmitterErrorListener2;
import app.chat.firebase.FirebaseProvider;
import app.chat.firebase.UserListSuccessListener;
import app.chat.model.UserProfile;
import app.support.OutlineSupport;
import app.util.CollectionUtils;
import e.g.a.b.k.l_2;
import e.g.a.b.k.m0;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts loading the user list as soon as it is created, and results land in users.
 */
public final class SearchViewModel extends AndroidViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();

    public final FirebaseProvider userRepository;

    public final MutableLiveData<ArrayList<UserProfile>> users;



    public SearchViewModel(Application application) {

        super(application);
        Intrinsics.e(application, "application");
        userRepository = new FirebaseProvider();

        users = new MutableLiveData<ArrayList<UserProfile>>();
        Consumer onSuccess = new Consumer() {
            @Override
            public void accept(Object it) {


                ArrayList list;
                list = (ArrayList) it;

                    Intrinsics.d(list, "it");


                // The cast on the next line only works if toList returns an ArrayList.
                List sortedList = CollectionUtils.toList(list);

                SearchViewModel.this.users.i((ArrayList) sortedList);

            }
        };
        w.c.v.d.b observer = new w.c.v.d.b<>(onSuccess, ErrorConsumer.INSTANCE);
        // Inlined subscription: emits the searchable users (except the signed-in user) or the load error
        try {
            w.c.v.e.d.a.a_2 emitter = new w.c.v.e.d.a.a_2<>(observer);
            w.c.v.a.b.g(observer, emitter);
            try {
                Intrinsics.e(emitter, "emitter");
                FirebaseAuth auth = FirebaseAuth.getInstance();
                Intrinsics.d(auth, "FirebaseAuth.getInstance()");
                FirebaseUser currentUser = auth.f;
                String uid;
                // With no signed-in user or no uid, the empty string is passed on instead.
                if (currentUser == null || (uid = currentUser.J()) == null) {
                    uid = "";
                }
                Intrinsics.d(uid, "FirebaseAuth.getInstance().currentUser?.uid ?: \"\"");
                Task<QuerySnapshot> task = FirebaseProvider.getFirestore(userRepository).a("searchableUsers").b();
                UserListSuccessListener successListener = new UserListSuccessListener<>(uid, emitter);
                m0 taskImpl = (m0) task;
                Executor executor = l_2.a;
                // Both listeners run on the same executor, and success and failure each reach the
                // emitter.
                taskImpl.i(executor, successListener);
                taskImpl.g(executor, new EmitterErrorListener2(emitter));
            } catch (Throwable error) {
                CollectionUtils.throwIfFatal(error);
                emitter.a(error);
            }
        } catch (NullPointerException error) {
            throw error;
        } catch (Throwable error) {
            throw OutlineSupport.subscribeFailure(error, "subscribeActual failed", error);
        }
        Intrinsics.d(observer, "userRepository.getAllSea\u2026          }\n            )");
        Intrinsics.f(disposables, "$receiver");
        Intrinsics.f(observer, "disposable");
        // Registered in disposables, which onCleared acts on when the view model goes away.
        disposables.c(observer);


    }

    @Override
    public void onCleared() {
        this.disposables.d();
    }
}
