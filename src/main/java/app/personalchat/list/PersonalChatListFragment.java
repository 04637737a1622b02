package app.personalchat.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evdera.games.xuserprofile.PersonalChat.PersonalChat;

import app.chat.firebase.ChatListEventListener;
import app.chat.firebase.FirebaseRepository;
import app.chat.model.ChatRoomModel;
import app.comments.PrefsHolder;
import app.comments.SessionPrefs;
import app.personalchat.list.item.PersonalChatsAdapter;

import e.g.c.y.l0.e0;
import e.g.c.y.q0.r;
import e.g.c.y.y_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import u.l.b.m;
import u.o.q;
import u.o.v_2;

/**
 * Lists the current user's personal chats that hold at least one message. When there are none, a
 * "no messages" panel is shown instead of the list.
 */
public final class PersonalChatListFragment extends m {
    public PersonalChatViewModel viewModel;
    public SessionPrefs sharedPrefHelper;
    public PrefsHolder unreadHelper;
    public LinearLayout noMessagesPanel;

    public RecyclerView chatsRecyclerView;

    public PersonalChatsAdapter adapter;

    /**
     * Set by OpenChatAction when a chat is opened. The next f0 call refreshes the adapter once and
     * clears it.
     */
    public boolean refreshOnResume;

    @Override
    public void V() {
        this.S = true;
    }

    @Override
    public void f0() {
        this.S = true;
        // Any later f0 call skips the refresh until another chat is opened.
        if (this.refreshOnResume) {
            PersonalChatsAdapter adapter = this.adapter;
            if (adapter == null) {
                Intrinsics.i("adapter");
                throw null;
            } else {
                adapter.a_4.b();
                this.refreshOnResume = false;
            }
        }
    }


    @Override
    public void j0(View view, Bundle savedInstanceState) {
        Intrinsics.e(view, "view");
        v_2 provided = u.h.b.f.F(this).a(PersonalChatViewModel.class);
        Intrinsics.d(provided, "ViewModelProviders.of(th\u2026entViewModel::class.java)");
        this.viewModel = (PersonalChatViewModel) provided;
        Context context = r0();
        Intrinsics.d(context, "requireContext()");
        this.sharedPrefHelper = new SessionPrefs(context);
        Context prefsContext = r0();
        Intrinsics.d(prefsContext, "requireContext()");
        this.unreadHelper = new PrefsHolder(prefsContext);
        View noMessagesView = view.findViewById(com.wellabex.abouttodie.R.id.Panel_NoMessages);
        Intrinsics.d(noMessagesView, "view.findViewById(R.id.Panel_NoMessages)");
        this.noMessagesPanel = (LinearLayout) noMessagesView;
        View chatsView = view.findViewById(com.wellabex.abouttodie.R.id.AllPersonalChatsListRecyclerView);
        Intrinsics.d(chatsView, "view.findViewById(R.id.A\u2026nalChatsListRecyclerView)");
        this.chatsRecyclerView = (RecyclerView) chatsView;
        OpenChatAction openPersonalChatAction;
        SessionPrefs sessionPrefs = this.sharedPrefHelper;
        if (sessionPrefs == null) {
            Intrinsics.i("sharedPrefHelper");
            throw null;
        } else {
            // The adapter receives the user id as a string.
            String userId = String.valueOf(sessionPrefs.getUserId());
            PrefsHolder prefsHolder = this.unreadHelper;
            if (prefsHolder == null) {
                Intrinsics.i("unreadThingsHelper");
                throw null;
            } else {
                // The adapter starts from this initial list. Real rows arrive only through the
                // chatList observer below.
                y.g.e_2 emptyChats = y.g.e_2.p;
                openPersonalChatAction = new OpenChatAction();
                PersonalChatsAdapter newAdapter = new PersonalChatsAdapter(userId, prefsHolder, emptyChats, openPersonalChatAction);
                this.adapter = newAdapter;
                RecyclerView chatsRecyclerView = this.chatsRecyclerView;
                if (chatsRecyclerView == null) {
                    Intrinsics.i("AllPersonalChatsListRecyclerView");
                    throw null;
                } else {
                    chatsRecyclerView.setAdapter(newAdapter);
                    PersonalChatViewModel viewModel = this.viewModel;
                    if (viewModel == null) {
                        Intrinsics.i("viewModel");
                        throw null;
                    } else {
                        // Subscribes once to the current user's personal chats collection.
                        if (viewModel.loadPending) {
                            // loadPending is cleared only when ChatListConsumer receives the first
                            // list. A view recreated before that subscribes again.
                            w.c.s.a disposables = viewModel.disposables;
                            FirebaseRepository repository = viewModel.repository;
                            Objects.requireNonNull(repository);
                            // Each emitted list goes into chatList and clears loadPending. Errors
                            // are only printed.
                            ChatListConsumer onNext = new ChatListConsumer<>(viewModel);
                            ErrorPrinter onError = ErrorPrinter.INSTANCE;
                            w.c.u.a onComplete = w.c.v.b.a.a;
                            w.c.u.b onSubscribe = w.c.v.b.a.b;
                            w.c.v.d.d observer = new w.c.v.d.d<>(onNext, onError, onComplete, onSubscribe);
                            try {
                                w.c.v.e.c.a emitter = new w.c.v.e.c.a<>(observer);
                                observer.b(emitter);
                                try {
                                    Intrinsics.e(emitter, "emitter");
                                    String currentUserId = repository.auth.a();
                                    // Reads users/{currentUserId}/personalChats. The id comes from
                                    // repository.auth, not from SessionPrefs.
                                    y_2 personalChats = FirebaseRepository.getFirestore(repository).a("users").e(currentUserId).c("personalChats");
                                    ChatListEventListener listener = new ChatListEventListener<>(emitter);
                                    Executor executor = r.a;
                                    e.g.a.c.a.y(executor, "Provided executor must not be null.");
                                    e.g.a.c.a.y(listener, "Provided EventListener must not be null.");
                                    e0.a options = new e0.a();
                                    options.a = false;
                                    options.b = false;
                                    options.c = false;
                                    // The listener registration is kept on the repository. Each
                                    // new subscription overwrites the one stored before.
                                    repository.chatListRegistration = personalChats.a(executor, options, null, listener);
                                } catch (Throwable error) {
                                    // Failures while attaching the listener are handed to the
                                    // emitter, so they reach the error consumer instead of leaving
                                    // this method.
                                    e.q.a.a.e0(error);
                                    emitter.a(error);
                                }
                            } catch (NullPointerException error) {
                                throw error;
                            } catch (Throwable error) {
                                e.q.a.a.e0(error);
                                e.q.a.a.M(error);
                                NullPointerException wrapped = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                                wrapped.initCause(error);
                                throw wrapped;
                            }
                            Intrinsics.d(observer, "personalChatRepository.l\u2026      }\n                )");
                            // The observer is added to the view model's disposables, which the
                            // view model's a() works on.
                            e.q.a.a.Q(disposables, observer);
                        }
                        PersonalChatViewModel viewModelForObserve = this.viewModel;
                        if (viewModelForObserve == null) {
                            Intrinsics.i("viewModel");
                            throw null;
                        } else {
                            // Bound to this.G(), so emissions follow that owner rather than the
                            // fragment itself.
                            viewModelForObserve.chatList.d(this.G(), new q() {
                                @Override
                                public void a(Object o) {
                                    List chatList = (List) o;
                                    ArrayList chatWithMessageList = new ArrayList();
                                    Intrinsics.d(chatList, "allPersonalChatPeoplesList");
                                    int chatCount = chatList.size();

                                    // Keeps only chats whose messages list is non-empty. For
                                    // example, 5 chats with 2 empty ones give 3 rows.
                                    for (int i = 0; i < chatCount; ++i) {
                                        if (!((ChatRoomModel) chatList.get(i)).messages.isEmpty()) {
                                            chatWithMessageList.add(chatList.get(i));
                                        }
                                    }
                                    // If the filtered list is empty, the panel is shown and the
                                    // list hidden; otherwise the reverse. The check uses the
                                    // filtered list, not the full one.
                                    if (!((ArrayList) chatWithMessageList).isEmpty()) {
                                        LinearLayout emptyPanel = noMessagesPanel;
                                        if (emptyPanel == null) {
                                            Intrinsics.i("NoMessagesPanel");
                                            throw null;
                                        } else {
                                            emptyPanel.setVisibility(View.GONE);
                                            ViewGroup listView = PersonalChatListFragment.this.chatsRecyclerView;
                                            if (listView == null) {
                                                Intrinsics.i("AllPersonalChatsListRecyclerView");
                                                throw null;
                                            } else {
                                                listView.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } else {
                                        LinearLayout emptyPanel = noMessagesPanel;
                                        if (emptyPanel == null) {
                                            Intrinsics.i("NoMessagesPanel");
                                            throw null;
                                        } else {
                                            emptyPanel.setVisibility(View.VISIBLE);
                                            ViewGroup listView = PersonalChatListFragment.this.chatsRecyclerView;
                                            if (listView == null) {
                                                Intrinsics.i("AllPersonalChatsListRecyclerView");
                                                throw null;
                                            } else {
                                                listView.setVisibility(View.GONE);
                                            }
                                        }
                                    }

                                    int size = chatWithMessageList.size();

                                    // Unread counters are read here, but the values are not used.
                                    for (int i = 0; i < size; ++i) {
                                        PrefsHolder unreadThings = unreadHelper;
                                        if (unreadThings == null) {
                                            Intrinsics.i("unreadThingsHelper");
                                            throw null;
                                        }

                                        String personalChatId = ((ChatRoomModel) chatWithMessageList.get(i)).userId;
                                        ((ChatRoomModel) chatWithMessageList.get(i)).messages.size();
                                        Intrinsics.e(personalChatId, "personalChatId");
                                        unreadThings.initPrefs();
                                        unreadThings.prefs.getInt(personalChatId, 0);
                                    }

                                    PersonalChatsAdapter chatsAdapter = adapter;
                                    if (chatsAdapter == null) {
                                        Intrinsics.i("adapter");
                                        throw null;
                                    } else {
                                        Intrinsics.e(chatWithMessageList, "<set-?>");
                                        // The adapter gets the filtered list, so its row count
                                        // equals the chats that have messages.
                                        chatsAdapter.allPersonalChats = chatWithMessageList;
                                        PersonalChatsAdapter refreshedAdapter = adapter;
                                        if (refreshedAdapter == null) {
                                            Intrinsics.i("adapter");
                                            throw null;
                                        } else {
                                            refreshedAdapter.a_4.b();
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens PersonalChat for a tapped row. "PersonUserID" and "GeneratedPersonalChatIDForMine"
     * both carry chat.userId, while "GeneratedPersonalChatIDForOtherPerson" carries the signed-in
     * user's id.
     */
    private final class OpenChatAction extends Lambda implements Function1<ChatRoomModel, Unit> {
        OpenChatAction() {
            super(1);
        }

        @Override
        public Unit invoke(ChatRoomModel chat) {
            Intrinsics.e(chat, "it");
            Intent personalChatPlusIntent = new Intent(PersonalChatListFragment.this.r0(), PersonalChat.class);
            personalChatPlusIntent.putExtra("PersonUserID", chat.userId);
            personalChatPlusIntent.putExtra("PersonUsername", chat.username);
            personalChatPlusIntent.putExtra("thumb", chat.thumb);
            personalChatPlusIntent.putExtra("GeneratedPersonalChatIDForMine", chat.userId);
            SessionPrefs sharedPrefHelper = PersonalChatListFragment.this.sharedPrefHelper;
            if (sharedPrefHelper == null) {
                Intrinsics.i("sharedPrefHelper");
                throw null;
            } else {
                personalChatPlusIntent.putExtra("GeneratedPersonalChatIDForOtherPerson", sharedPrefHelper.getUserId());
                PersonalChatListFragment.this.D0(personalChatPlusIntent);
                // The slide animation is set on the host activity right after the start call.
                PersonalChatListFragment.this.q0().overridePendingTransition(com.wellabex.abouttodie.R.anim.slide_to_the_left, com.wellabex.abouttodie.R.anim.slide_to_the_left_second);
                // Makes the next f0 call refresh the adapter.
                PersonalChatListFragment.this.refreshOnResume = true;
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.e(inflater, "inflater");
        // attachToRoot is false because the fragment host adds the returned view itself; passing
        // true would attach it twice.
        View view = inflater.inflate(com.wellabex.abouttodie.R.layout.frag_personal_chat, container, false);
        return view;
    }
}
