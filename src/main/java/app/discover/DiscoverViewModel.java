package app.discover;

import android.app.Application;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import app.client.core.chat.firebase.DiscoverRepository;
import app.client.core.chat.firebase.DiscoverSuccessListener;
import app.chat.firebase.FirebaseProvider;
import app.chat.firebase.MapEmitFailureListener;
import app.client.core.chat.firebase.UserListFailureListener;
import app.chat.firebase.UserListSuccessListener;
import app.chat.model.UserProfile;
import e.g.a.b.k.j;
import e.g.a.b.k.l_2;
import e.g.a.b.k.m0;
import e.g.c.y.a0_2;
import e.g.c.y.y_2;
import y.j.b.g;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import u.o.p;

/**
 * View model for the Discover screen. Loads the discover content and the current quote,
 * then the searchable users that are shown as suggestions.
 **/
public final class DiscoverViewModel extends u.o.a {

    /**
     * Both the discover observer and the users observer end up in this holder; a() calls d() on
     * it.
     */
    public final w.c.s.a disposables = new w.c.s.a();
    public final DiscoverRepository discoverRepository = new DiscoverRepository();
    public final FirebaseProvider userRepository = new FirebaseProvider();

    // LiveData for the discover content and the current quote.
    public p<Map<String, ? >> searchResults = new p<>();

    // LiveData for all the current people suggestions.
    public p<ArrayList<UserProfile>> peopleForSuggestions = new p<>();

    // Loads the discover content; once it arrives, loads the people suggestions.
    public final void subscribeDiscover() {
        w.c.s.a disposables = this.disposables;
        DiscoverRepository discoverRepository = this.discoverRepository;
        Objects.requireNonNull(discoverRepository);
        // The users query starts only inside this success callback, so it runs after each discover
        // result and never when discover loading fails, leaving peopleForSuggestions unset.
        w.c.u.b onDiscoverLoaded = new w.c.u.b() {
            @Override
            public void e(Object o) {
                Map map = (Map) o;
                // Discover content is published before the users query is started.
                DiscoverViewModel.this.searchResults.i(map);
                DiscoverViewModel viewModel = DiscoverViewModel.this;
                w.c.s.a userDisposables = viewModel.disposables;
                FirebaseProvider userRepository = viewModel.userRepository;
                Objects.requireNonNull(userRepository);
                SuggestionsConsumer onUsersLoaded = new SuggestionsConsumer<>(viewModel);
                ErrorPrinter onUsersError = ErrorPrinter.INSTANCE;
                w.c.v.d.b usersObserver = new w.c.v.d.b<>(onUsersLoaded, onUsersError);
                try {
                    w.c.v.e.d.a.a_2 usersEmitter = new w.c.v.e.d.a.a_2<>(usersObserver);
                    usersObserver.b(usersEmitter);
                    try {
                        y.j.b.e_2.e(usersEmitter, "emitter");
                        FirebaseAuth auth = FirebaseAuth.getInstance();
                        y.j.b.e_2.d(auth, "FirebaseAuth.getInstance()");
                        e.g.c.r.p currentUser = auth.f;
                        String uid;
                        // With no signed-in user, an empty uid goes to the users listener instead
                        // of null.
                        if (currentUser == null || (uid = currentUser.J()) == null) {
                            uid = "";
                        }
                        y.j.b.e_2.d(uid, "FirebaseAuth.getInstance().currentUser?.uid ?: \"\"");
                        j<a0_2> usersTask = FirebaseProvider.getFirestore(userRepository).collection("searchableUsers").b();
                        UserListSuccessListener usersListener = new UserListSuccessListener<>(uid, usersEmitter);
                        m0 usersTaskImpl = (m0) usersTask;
                        Objects.requireNonNull(usersTaskImpl);
                        Executor usersExecutor = l_2.a;
                        // usersEmitter goes to both the success and the failure listener, so
                        // either outcome reaches usersObserver.
                        usersTaskImpl.i(usersExecutor, usersListener);
                        usersTaskImpl.g(usersExecutor, new UserListFailureListener(usersEmitter));
                    } catch (Throwable error) {
                        e.q.a.a.e0(error);
                        usersEmitter.a(error);
                    }
                } catch (NullPointerException error) {
                    throw error;
                } catch (Throwable error) {
                    throw e.c.a.a.a.u(error, "subscribeActual failed", error);
                }
                y.j.b.e_2.d(usersObserver, "userRepository.getAllSea\u2026          }\n            )");
                e.q.a.a.Q(userDisposables, usersObserver);
            }
        };
        ErrorLogger errorLogger = ErrorLogger.INSTANCE;
        Objects.requireNonNull(onDiscoverLoaded, "onSuccess is null");
        Objects.requireNonNull(errorLogger, "onError is null");
        w.c.v.d.b discoverObserver = new w.c.v.d.b<>(onDiscoverLoaded, errorLogger);
        try {
            w.c.v.e.d.a.a_2 discoverEmitter = new w.c.v.e.d.a.a_2<>(discoverObserver);
            discoverObserver.b(discoverEmitter);
            try {
                y.j.b.e_2.e(discoverEmitter, "emitter");
                // The Firestore instance is created on first use and kept on the repository for
                // later calls.
                if (discoverRepository.firestore == null) {
                    discoverRepository.firestore = FirebaseFirestore.getInstance();
                }
                FirebaseFirestore discoverFirestore = discoverRepository.firestore;
                y.j.b.e_2.c(discoverFirestore);
                y_2 discoverCollection = discoverFirestore.collection("discover");
                y.j.b.e_2.d(discoverCollection, "getFirebaseInstance()\n  \u2026aths.DISCOVER_COLLECTION)");
                if (discoverRepository.firestore == null) {
                    discoverRepository.firestore = FirebaseFirestore.getInstance();
                }
                FirebaseFirestore quotesFirestore = discoverRepository.firestore;
                y.j.b.e_2.c(quotesFirestore);
                e.g.c.y.l_2 quotesDocument = quotesFirestore.collection("quotes").e("allQuotes");
                y.j.b.e_2.d(quotesDocument, "getFirebaseInstance()\n  \u2026aths.ALL_QUOTES_DOCUMENT)");
                // The map starts with "DiscoverContent" as an empty list and "Quote" as an empty
                // string; the success and failure listeners share this same map instance.
                ArrayList list = new ArrayList<>();
                g quote = new g<>();
                quote.p = "";
                y.c[] pairs = new y.c[2];
                ArrayList discoverContent = new ArrayList<>();
                pairs[0] = new y.c<>("DiscoverContent", discoverContent);
                pairs[1] = new y.c<>("Quote", "");
                Map map = y.g.c.a(pairs);
                j<a0_2> discoverTask = discoverCollection.b();
                // The quotes document is not read here; it is only handed to the discover listener
                // along with the quote holder.
                DiscoverSuccessListener discoverListener = new DiscoverSuccessListener<>(discoverEmitter, map, list, quotesDocument, quote);
                m0 discoverTaskImpl = (m0) discoverTask;
                Objects.requireNonNull(discoverTaskImpl);
                Executor discoverExecutor = l_2.a;
                discoverTaskImpl.i(discoverExecutor, discoverListener);
                discoverTaskImpl.g(discoverExecutor, new MapEmitFailureListener(discoverEmitter, map));
            } catch (Throwable error) {
                e.q.a.a.e0(error);
                discoverEmitter.a(error);
            }
        } catch (NullPointerException error) {
            throw error;
        } catch (Throwable error) {
            throw e.c.a.a.a.u(error, "subscribeActual failed", error);
        }
        y.j.b.e_2.d(discoverObserver, "discoverRepository.getDi\u2026          }\n            )");
        e.q.a.a.Q(disposables, discoverObserver);
    }

    /**
     * Runs the cleanup on the holder shared by both subscriptions.
     */
    @Override // u.o.a
    public void a() {
        // Cleanup
        disposables.d();
    }

    public DiscoverViewModel(Application application) {
        super(application);
        y.j.b.e_2.e(application, "application");
    }
}
