/*
 * Loads the Discover screen in two chained Firestore reads, each wrapped in an RxJava Single.
 * subscribeDiscover reads the discover collection and hands it, with the quotes document reference
 * and a default map, to DiscoverSuccessListener. When that Single succeeds, the map is published
 * in discoverResults and a second Single reads the searchableUsers collection for
 * peopleForSuggestions. The users read starts only after discover succeeds, so a discover error,
 * which goes to ErrorLogger, leaves the suggestions unloaded. Both subscriptions share
 * disposables, which onCleared clears.
 */
package app.discover;

import android.app.Application;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import app.chat.firebase.EmptyListErrorListener;
import app.chat.firebase.FirebaseRepository;
import app.chat.firebase.FirebaseProvider;
import app.chat.firebase.MapEmitFailureListener;
import app.chat.firebase.UserListSuccessListener;
import app.chat.model.UserProfile;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.QuerySnapshot;
import kotlin.jvm.internal.Ref;
import app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import androidx.lifecycle.MutableLiveData;

/**
 * View model for the Discover screen. Loads the discover content and the current quote,
 * then the searchable users that are shown as suggestions.
 **/
public final class DiscoverViewModel extends androidx.lifecycle.AndroidViewModel {

    /**
     * Both the discover observer and the users observer end up in this holder; onCleared() calls clear() on
     * it.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * discoverRepository supplies the lazily created firestore instance for the discover and
     * quotes reads, and userRepository supplies the one for searchableUsers.
     */
    public final FirebaseRepository discoverRepository = new FirebaseRepository();
    public final FirebaseProvider userRepository = new FirebaseProvider();

    // LiveData for the discover content and the current quote.
    public MutableLiveData<Map<String, ? >> discoverResults = new MutableLiveData<>();

    // LiveData for all the current people suggestions.
    public MutableLiveData<ArrayList<UserProfile>> peopleForSuggestions = new MutableLiveData<>();

    // Loads the discover content; once it arrives, loads the people suggestions.
    public final void subscribeDiscover() {
        io.reactivex.disposables.CompositeDisposable disposables = this.disposables;
        FirebaseRepository discoverRepository = this.discoverRepository;
        Objects.requireNonNull(discoverRepository);
        // Built before the discover Single so it can be passed to subscribe; it runs once per
        // successful discover read, and each run starts a fresh users read and adds one more
        // subscription to disposables.
        io.reactivex.functions.Consumer onDiscoverLoaded = new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) {
                Map map = (Map) o;
                DiscoverViewModel.this.discoverResults.setValue(map);
                DiscoverViewModel viewModel = DiscoverViewModel.this;
                io.reactivex.disposables.CompositeDisposable userDisposables = viewModel.disposables;
                FirebaseProvider userRepository = viewModel.userRepository;
                Objects.requireNonNull(userRepository);
                SuggestionsConsumer onUsersLoaded = new SuggestionsConsumer<>(viewModel);
                ErrorPrinter onUsersError = ErrorPrinter.INSTANCE;
                // Nothing in this lambda runs until the subscribe at its end; it only starts the
                // query and registers listeners, and the Single is answered later through the
                // emitter held by UserListSuccessListener or EmptyListErrorListener.
                io.reactivex.disposables.Disposable usersObserver = io.reactivex.Single.create((io.reactivex.SingleOnSubscribe<List<UserProfile>>) usersEmitter -> {
                try {
                    try {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(usersEmitter, "emitter");
                        FirebaseAuth auth = FirebaseAuth.getInstance();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(auth, "FirebaseAuth.getInstance()");
                        com.google.firebase.auth.FirebaseUser currentUser = auth.getCurrentUser();
                        String uid;
                        // With no signed-in user, or a null uid, uid is "" and the query still
                        // runs.
                        if (currentUser == null || (uid = currentUser.getUid()) == null) {
                            uid = "";
                        }
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uid, "FirebaseAuth.getInstance().currentUser?.uid ?: \"\"");
                        Task<QuerySnapshot> usersTask = FirebaseProvider.getFirestore(userRepository).collection("searchableUsers").get();
                        // The current uid and the emitter both go to the success listener, which
                        // is given the emitter so that it can answer the Single.
                        UserListSuccessListener usersListener = new UserListSuccessListener<>(uid, usersEmitter);
                        Objects.requireNonNull(usersTask);
                        Executor usersExecutor = TaskExecutors.MAIN_THREAD;
                        usersTask.addOnSuccessListener(usersExecutor, usersListener);
                        usersTask.addOnFailureListener(usersExecutor, new EmptyListErrorListener(usersEmitter));
                    } catch (Throwable error) {
                        // Errors thrown while starting the query go to the emitter once
                        // throwIfFatal has let fatal ones escape; only what escapes here reaches
                        // the outer handlers, where a NullPointerException is rethrown unchanged
                        // and anything else is wrapped with "subscribeActual failed".
                        CollectionUtils.throwIfFatal(error);
                        usersEmitter.onError(error);
                    }
                } catch (NullPointerException error) {
                    throw error;
                } catch (Throwable error) {
                    throw CollectionUtils.wrapFailure(error, "subscribeActual failed", error);
                }
                }).subscribe(onUsersLoaded, onUsersError);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(usersObserver, "userRepository.getAllSea\u2026          }\n            )");
                CollectionUtils.addDisposable(userDisposables, usersObserver);
            }
        };
        ErrorLogger errorLogger = ErrorLogger.INSTANCE;
        Objects.requireNonNull(onDiscoverLoaded, "onSuccess is null");
        Objects.requireNonNull(errorLogger, "onError is null");
        // Each call of subscribeDiscover starts a new discover read; this lambda runs on the
        // calling thread at subscribe.
        io.reactivex.disposables.Disposable discoverObserver = io.reactivex.Single.create((io.reactivex.SingleOnSubscribe<Map>) discoverEmitter -> {
        try {
            try {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(discoverEmitter, "emitter");
                // The firestore field is created on first use and reused afterwards, so the
                // discover collection and the quotes document come from one instance.
                if (discoverRepository.firestore == null) {
                    discoverRepository.firestore = FirebaseFirestore.getInstance();
                }
                FirebaseFirestore discoverFirestore = discoverRepository.firestore;
                kotlin.jvm.internal.Intrinsics.checkNotNull(discoverFirestore);
                CollectionReference discoverCollection = discoverFirestore.collection("discover");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(discoverCollection, "getFirebaseInstance()\n  \u2026aths.DISCOVER_COLLECTION)");
                if (discoverRepository.firestore == null) {
                    discoverRepository.firestore = FirebaseFirestore.getInstance();
                }
                FirebaseFirestore quotesFirestore = discoverRepository.firestore;
                kotlin.jvm.internal.Intrinsics.checkNotNull(quotesFirestore);
                com.google.firebase.firestore.DocumentReference quotesDocument = quotesFirestore.collection("quotes").document("allQuotes");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(quotesDocument, "getFirebaseInstance()\n  \u2026aths.ALL_QUOTES_DOCUMENT)");
                // The list and the quote holder, which starts as "", are empty state handed to
                // DiscoverSuccessListener together with the quotes document reference; the quotes
                // document is not read in this method.
                ArrayList list = new ArrayList<>();
                Ref.ObjectRef<String> quote = new Ref.ObjectRef<>();
                quote.element = "";
                // The default result map has DiscoverContent as an empty list and Quote as ""; the
                // same map is given to both the success listener and MapEmitFailureListener.
                kotlin.Pair[] pairs = new kotlin.Pair[2];
                ArrayList discoverContent = new ArrayList<>();
                pairs[0] = new kotlin.Pair<>("DiscoverContent", discoverContent);
                pairs[1] = new kotlin.Pair<>("Quote", "");
                Map map = CollectionUtils.mapOf(pairs);
                Task<QuerySnapshot> discoverTask = discoverCollection.get();
                DiscoverSuccessListener discoverListener = new DiscoverSuccessListener<>(discoverEmitter, map, list, quotesDocument, quote);
                Objects.requireNonNull(discoverTask);
                Executor discoverExecutor = TaskExecutors.MAIN_THREAD;
                // Both listeners run on the main-thread executor, so onDiscoverLoaded, which calls
                // setValue, receives the emission on the main thread.
                discoverTask.addOnSuccessListener(discoverExecutor, discoverListener);
                discoverTask.addOnFailureListener(discoverExecutor, new MapEmitFailureListener(discoverEmitter, map));
            } catch (Throwable error) {
                CollectionUtils.throwIfFatal(error);
                discoverEmitter.onError(error);
            }
        } catch (NullPointerException error) {
            throw error;
        } catch (Throwable error) {
            throw CollectionUtils.wrapFailure(error, "subscribeActual failed", error);
        }
        }).subscribe(onDiscoverLoaded, errorLogger);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(discoverObserver, "discoverRepository.getDi\u2026          }\n            )");
        CollectionUtils.addDisposable(disposables, discoverObserver);
    }

    @Override // androidx.lifecycle.ViewModel
    public void onCleared() {
        // Cleanup
        disposables.clear();
    }

    /**
     * Every field is initialised where it is declared, so the constructor only checks application;
     * nothing loads until subscribeDiscover is called.
     */
    public DiscoverViewModel(Application application) {
        super(application);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
    }
}
