/*
 * Shows the current user's personal chats that hold at least one message, or shows an empty panel
 * when there are none. When the view is created, the fragment builds an adapter with an empty
 * list. It starts the view model's Firestore snapshot subscription only while the view model's
 * pending flag is set. Results reach the view model's live data through ChatListConsumer. The
 * fragment observes that live data, drops chats without messages and hands the rest to the
 * adapter. Tapping a chat opens the chat screen and sets a flag so the next resume refreshes the
 * adapter.
 */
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
import app.comments.SessionPrefs;
import app.personalchat.list.item.PersonalChatsAdapter;

import com.google.firebase.firestore.CollectionReference;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

public final class PersonalChatListFragment extends Fragment {
    /**
     * Obtained through ViewModelProviders for this fragment, so the same instance, with its
     * pending flag and subscription, is reused when the view is recreated.
     */
    public PersonalChatViewModel viewModel;
    /**
     * Supplies the current user id, which is passed to the adapter and put into the intent when a
     * chat is opened.
     */
    public SessionPrefs sharedPrefHelper;
    /**
     * A second SessionPrefs over the same context. It is handed to the adapter and read for each
     * chat in the list observer.
     */
    public SessionPrefs unreadHelper;
    /**
     * Shown in place of the list whenever the filtered chat list is empty.
     */
    public LinearLayout noMessagesPanel;

    public RecyclerView chatsRecyclerView;

    /**
     * Created anew with an empty list each time the view is created; the live data observer
     * replaces its list and notifies it.
     */
    public PersonalChatsAdapter adapter;

    /**
     * Set by OpenChatAction when a chat is opened. The next onResume call refreshes the adapter once and
     * clears it.
     */
    public boolean refreshOnResume;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any later onResume call skips the refresh until another chat is opened.
        if (this.refreshOnResume) {
            PersonalChatsAdapter adapter = this.adapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            } else {
                // Rebinds all rows from the adapter's current list; no new data is fetched from
                // the view model here.
                adapter.notifyDataSetChanged();
                this.refreshOnResume = false;
            }
        }
    }


    /**
     * Runs on every view creation. It rebuilds the helpers, view references and adapter each time,
     * but the Firestore subscription is started only while the view model's loadPending flag is
     * set.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        PersonalChatViewModel provided = androidx.lifecycle.ViewModelProviders.of(this).get(PersonalChatViewModel.class);
        Intrinsics.checkNotNullExpressionValue(provided, "ViewModelProviders.of(th\u2026entViewModel::class.java)");
        this.viewModel = provided;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Two separate SessionPrefs instances are built over the same context; this one provides
        // the user id, and the next one goes to the adapter.
        this.sharedPrefHelper = new SessionPrefs(context);
        Context prefsContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(prefsContext, "requireContext()");
        this.unreadHelper = new SessionPrefs(prefsContext);
        View noMessagesView = view.findViewById(com.wellabex.abouttodie.R.id.Panel_NoMessages);
        Intrinsics.checkNotNullExpressionValue(noMessagesView, "view.findViewById(R.id.Panel_NoMessages)");
        this.noMessagesPanel = (LinearLayout) noMessagesView;
        View chatsView = view.findViewById(com.wellabex.abouttodie.R.id.AllPersonalChatsListRecyclerView);
        Intrinsics.checkNotNullExpressionValue(chatsView, "view.findViewById(R.id.A\u2026nalChatsListRecyclerView)");
        this.chatsRecyclerView = (RecyclerView) chatsView;
        OpenChatAction openPersonalChatAction;
        SessionPrefs sessionPrefs = this.sharedPrefHelper;
        if (sessionPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPrefHelper");
            throw null;
        } else {
            // The adapter receives the user id in its String.valueOf form, whatever type getUserId
            // returns.
            String userId = String.valueOf(sessionPrefs.getUserId());
            SessionPrefs prefsHolder = this.unreadHelper;
            if (prefsHolder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("unreadThingsHelper");
                throw null;
            } else {
                // The adapter starts empty; the first live data emission supplies the real list
                // through the observer below.
                List<ChatRoomModel> emptyChats = kotlin.collections.CollectionsKt.emptyList();
                openPersonalChatAction = new OpenChatAction();
                // A single OpenChatAction instance serves every row. It reads sharedPrefHelper
                // when it is invoked, not when it is created.
                PersonalChatsAdapter newAdapter = new PersonalChatsAdapter(userId, prefsHolder, emptyChats, openPersonalChatAction);
                this.adapter = newAdapter;
                RecyclerView chatsRecyclerView = this.chatsRecyclerView;
                if (chatsRecyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("AllPersonalChatsListRecyclerView");
                    throw null;
                } else {
                    chatsRecyclerView.setAdapter(newAdapter);
                    PersonalChatViewModel viewModel = this.viewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    } else {
                        // Subscribes once to the current user's personal chats collection.
                        if (viewModel.loadPending) {
                            // loadPending stays true until ChatListConsumer receives the first
                            // list; subscribing here does not clear it.
                            io.reactivex.disposables.CompositeDisposable disposables = viewModel.disposables;
                            FirebaseRepository repository = viewModel.repository;
                            // Throws a NullPointerException before anything is subscribed if the
                            // view model holds no repository.
                            Objects.requireNonNull(repository);
                            ChatListConsumer onNext = new ChatListConsumer<>(viewModel);
                            ErrorPrinter onError = ErrorPrinter.INSTANCE;
                            // The body runs when subscribe is called below. It reads the uid,
                            // attaches a snapshot listener and stores the listener's registration
                            // on the repository.
                            io.reactivex.disposables.Disposable observer = io.reactivex.Observable.create((io.reactivex.ObservableOnSubscribe<List<ChatRoomModel>>) emitter -> {
                            try {
                                try {
                                    Intrinsics.checkNotNullParameter(emitter, "emitter");
                                    // Any throwable from getUid, building the path or adding the
                                    // listener is caught by the inner handler. Fatal errors are
                                    // rethrown; any other error goes to emitter.onError and so
                                    // reaches ErrorPrinter.
                                    String currentUserId = repository.userIdProvider.getUid();
                                    // Reads users/{currentUserId}/personalChats. The id comes from
                                    // repository.userIdProvider, not from SessionPrefs.
                                    CollectionReference personalChats = FirebaseRepository.getFirestore(repository).collection("users").document(currentUserId).collection("personalChats");
                                    // The listener is given the emitter, and every list it emits
                                    // is delivered to ChatListConsumer.
                                    ChatListEventListener listener = new ChatListEventListener<>(emitter);
                                    repository.chatListRegistration = personalChats.addSnapshotListener(listener);
                                } catch (Throwable error) {
                                    app.util.CollectionUtils.throwIfFatal(error);
                                    emitter.onError(error);
                                }
                            } catch (NullPointerException error) {
                                throw error;
                            } catch (Throwable error) {
                                app.util.CollectionUtils.throwIfFatal(error);
                                app.util.CollectionUtils.reportError(error);
                                NullPointerException wrapped = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                                wrapped.initCause(error);
                                throw wrapped;
                            }
                            }).subscribe(onNext, onError);
                            Intrinsics.checkNotNullExpressionValue(observer, "personalChatRepository.l\u2026      }\n                )");
                            // The observer is added to the view model's disposables, which the
                            // view model's onCleared() works on.
                            app.util.CollectionUtils.addDisposable(disposables, observer);
                        }
                        PersonalChatViewModel viewModelForObserve = this.viewModel;
                        if (viewModelForObserve == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        } else {
                            // Bound to this.getViewLifecycleOwner(), so emissions follow that owner rather than the
                            // fragment itself.
                            viewModelForObserve.chatList.observe(this.getViewLifecycleOwner(), new Observer() {
                                @Override
                                public void onChanged(Object o) {
                                    List chatList = (List) o;
                                    // Keeps only chats whose messages list is non-empty, in their
                                    // original order. For example, three chats with 2, 0 and 5
                                    // messages leave the first and the third.
                                    ArrayList chatWithMessageList = new ArrayList();
                                    Intrinsics.checkNotNullExpressionValue(chatList, "allPersonalChatPeoplesList");
                                    int chatCount = chatList.size();

                                    for (int i = 0; i < chatCount; ++i) {
                                        if (!((ChatRoomModel) chatList.get(i)).messages.isEmpty()) {
                                            chatWithMessageList.add(chatList.get(i));
                                        }
                                    }
                                    // Panel and list are toggled together so only one of them
                                    // shows. A non-empty filtered list shows the list; an empty
                                    // raw list, or one where no chat has messages, shows the
                                    // panel.
                                    if (!chatWithMessageList.isEmpty()) {
                                        LinearLayout emptyPanel = noMessagesPanel;
                                        if (emptyPanel == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("NoMessagesPanel");
                                            throw null;
                                        } else {
                                            emptyPanel.setVisibility(View.GONE);
                                            ViewGroup listView = PersonalChatListFragment.this.chatsRecyclerView;
                                            if (listView == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("AllPersonalChatsListRecyclerView");
                                                throw null;
                                            } else {
                                                listView.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } else {
                                        LinearLayout emptyPanel = noMessagesPanel;
                                        if (emptyPanel == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("NoMessagesPanel");
                                            throw null;
                                        } else {
                                            emptyPanel.setVisibility(View.VISIBLE);
                                            ViewGroup listView = PersonalChatListFragment.this.chatsRecyclerView;
                                            if (listView == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("AllPersonalChatsListRecyclerView");
                                                throw null;
                                            } else {
                                                listView.setVisibility(View.GONE);
                                            }
                                        }
                                    }

                                    int size = chatWithMessageList.size();

                                    // Unread counters are read here, but the values are not used.
                                    for (int i = 0; i < size; ++i) {
                                        SessionPrefs unreadThings = unreadHelper;
                                        if (unreadThings == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("unreadThingsHelper");
                                            throw null;
                                        }

                                        String personalChatId = ((ChatRoomModel) chatWithMessageList.get(i)).userId;
                                        ((ChatRoomModel) chatWithMessageList.get(i)).messages.size();
                                        Intrinsics.checkNotNullParameter(personalChatId, "personalChatId");
                                        unreadThings.initPrefs();
                                        unreadThings.prefs.getInt(personalChatId, 0);
                                    }

                                    PersonalChatsAdapter chatsAdapter = adapter;
                                    if (chatsAdapter == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                        throw null;
                                    } else {
                                        Intrinsics.checkNotNullParameter(chatWithMessageList, "<set-?>");
                                        // The adapter gets the filtered list rather than the raw
                                        // live data value, so chats without messages never reach
                                        // it.
                                        chatsAdapter.allPersonalChats = chatWithMessageList;
                                        PersonalChatsAdapter refreshedAdapter = adapter;
                                        if (refreshedAdapter == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                            throw null;
                                        } else {
                                            // A full refresh with no per-item diffing, so every
                                            // visible row rebinds on each emission.
                                            refreshedAdapter.notifyDataSetChanged();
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
     * Row click callback given to the adapter. As an inner class, it reads the fragment's current
     * sharedPrefHelper and starts activities through the fragment.
     */
    private final class OpenChatAction extends Lambda<Unit> implements Function1<ChatRoomModel, Unit> {
        OpenChatAction() {
            super(1);
        }

        @Override
        public Unit invoke(ChatRoomModel chat) {
            Intrinsics.checkNotNullParameter(chat, "it");
            // The intent carries the tapped chat's userId, username and thumb. The chat's userId
            // is sent again under GeneratedPersonalChatIDForMine, and the current user's id goes
            // under GeneratedPersonalChatIDForOtherPerson.
            Intent personalChatPlusIntent = new Intent(PersonalChatListFragment.this.requireContext(), PersonalChat.class);
            personalChatPlusIntent.putExtra("PersonUserID", chat.userId);
            personalChatPlusIntent.putExtra("PersonUsername", chat.username);
            personalChatPlusIntent.putExtra("thumb", chat.thumb);
            personalChatPlusIntent.putExtra("GeneratedPersonalChatIDForMine", chat.userId);
            SessionPrefs sharedPrefHelper = PersonalChatListFragment.this.sharedPrefHelper;
            if (sharedPrefHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPrefHelper");
                throw null;
            } else {
                personalChatPlusIntent.putExtra("GeneratedPersonalChatIDForOtherPerson", sharedPrefHelper.getUserId());
                PersonalChatListFragment.this.startActivity(personalChatPlusIntent);
                // overridePendingTransition applies these slide animations to the activity just
                // started, so it has to follow startActivity directly.
                PersonalChatListFragment.this.requireActivity().overridePendingTransition(com.wellabex.abouttodie.R.anim.slide_to_the_left, com.wellabex.abouttodie.R.anim.slide_to_the_left_second);
                // Makes the next onResume call refresh the adapter.
                PersonalChatListFragment.this.refreshOnResume = true;
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Inflates without attaching to the container, since the fragment framework adds the returned
     * view itself. All view lookups happen later, in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(com.wellabex.abouttodie.R.layout.frag_personal_chat, container, false);
        return view;
    }
}
