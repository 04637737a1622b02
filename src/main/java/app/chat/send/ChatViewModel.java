/*
 * Builds and sends global chat messages: the static sendMessage fills a GlobalChatMessage from its
 * arguments, the sender name and image in SessionPrefs and the battery state from BatteryStatus,
 * then starts a GlobalChatWriter inside a Completable and keeps the subscription in disposables
 * until onCleared. The constructor must have run first, because it creates batteryStatus and
 * sharedPrefs, which sendMessage reads without checking them. The chats list, chatsLiveData and
 * loading are filled by ChatsConsumer when chats arrive.
 */
package app.chat.send;

import android.app.Application;

import app.chat.firebase.FirestoreProvider;
import app.chat.firebase.GlobalChatWriter;
import app.chat.model.GlobalChatMessage;
import app.comments.BatteryStatus;
import app.comments.SessionPrefs;

import java.util.List;
import java.util.Objects;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** The ViewModel for the Global Chat screen. Sends chat messages through
 * the global chat repository.
 **/
public final class ChatViewModel extends AndroidViewModel {

    public final CompositeDisposable disposables = new CompositeDisposable();
    public final FirestoreProvider globalChatRepository = new FirestoreProvider();

    public List<GlobalChatMessage> chats;
    public MutableLiveData<List<GlobalChatMessage>> chatsLiveData;

    /**
     * True from construction until ChatsConsumer delivers a list.
     */
    public boolean loading;
    public BatteryStatus batteryStatus;
    public SessionPrefs sharedPrefs;

    // Send a message with all of the appropriate data.
    // Flag 2 replaces the message with "", flag 4 the emoticon with NULL.
    public static void sendMessage(ChatViewModel chatViewModel, GlobalChatMessage.ChatType chatType,
                                   String message, GlobalChatMessage.Emoticon personalEmoticon, int mask) {

        // The defaults are applied before the argument checks below; mask = 6 applies both, mask = 0
        // neither, and the emoticon sender passes 2.
        if ((mask & 2) != 0) {
            message = "";
        }
        if ((mask & 4) != 0) {
            personalEmoticon = GlobalChatMessage.Emoticon.NULL;
        }
        // With a null message and bit 2 clear, this check throws before anything is built or sent;
        // the emoticon check likewise needs bit 4 set or a non-null emoticon.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatType, "chatType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(personalEmoticon, "emoticon");
        GlobalChatMessage chatModel = new GlobalChatMessage();
        String personalChatType = chatType.toString();
        chatModel.setChatType(personalChatType);
        chatModel.message = message;
        String emoticonName = personalEmoticon.toString();
        chatModel.setEmoticon(emoticonName);
        // A missing user name or image becomes "", so the sender fields are never null.
        String userName = chatViewModel.sharedPrefs.getUserName();
        if (userName == null) {
            userName = "";
        }
        chatModel.senderName = userName;
        String userImage = chatViewModel.sharedPrefs.getTPPDU();
        if (userImage == null) {
            userImage = "";
        }
        chatModel.senderImage = userImage;
        // The battery percent is stored as text: 57 becomes "57".
        chatModel.batteryLevel = String.valueOf(chatViewModel.batteryStatus.getBatteryPercent());
        boolean isPluggedIn = chatViewModel.batteryStatus.isPluggedIn();
        chatModel.isCharging = isPluggedIn;
        SessionPrefs prefs = chatViewModel.sharedPrefs;
        prefs.initPrefs();
        // canDeleteGlobalChats is a one-shot flag: when true it is reset to false and committed
        // before the write starts, yet the true read here still goes to this writer, so only this
        // send carries it.
        boolean canDeleteGlobalChats = prefs.preferences.getBoolean("canDeleteGlobalChats", false);
        if (canDeleteGlobalChats) {
            SessionPrefs editPrefs = chatViewModel.sharedPrefs;
            editPrefs.initPrefs();
            editPrefs.editor.putBoolean("canDeleteGlobalChats", false).commit();
        }
        FirestoreProvider firestoreProvider = chatViewModel.globalChatRepository;
        SessionPrefs limitPrefs = chatViewModel.sharedPrefs;
        limitPrefs.initPrefs();
        // An unset limit gives 399.
        int maximumNumberOfChats = limitPrefs.preferences.getInt("maximumNumberOfChats", 399);
        Objects.requireNonNull(firestoreProvider);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatModel, "chatModel");
        GlobalChatWriter globalChatWriter = new GlobalChatWriter(firestoreProvider, chatModel, canDeleteGlobalChats, maximumNumberOfChats);
        // Completable.create only wraps the writer; nothing is written until the subscribe below.
        Completable completable = Completable.create(globalChatWriter);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(completable, "Completable.create { emi\u2026}\n            }\n        }");
        // Completion calls SendLogger and an error calls SendErrorPrinter; no result returns to
        // the caller.
        Disposable subscription = completable
                .subscribe(SendLogger.INSTANCE, SendErrorPrinter.INSTANCE);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(subscription, "globalChatRepository.sen\u2026ckTrace() }\n            )");
        // The send subscription joins disposables, which onCleared() cleans up.
        chatViewModel.disposables.add(subscription);
    }

    public ChatViewModel(Application application) {
        super(application);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        batteryStatus = new BatteryStatus(application);
        sharedPrefs = new SessionPrefs(application);
        chatsLiveData = new MutableLiveData<>();
        loading = true;
    }

    /**
     * clear() disposes every tracked subscription but leaves the container usable, so the send
     * callbacks are dropped for writes still in flight.
     */
    @Override // androidx.lifecycle.ViewModel
    public void onCleared() {
        // Clean up
        disposables.clear();
    }
}
