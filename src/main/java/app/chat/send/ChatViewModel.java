package app.chat.send;

import android.app.Application;

import app.chat.firebase.FirestoreProvider;
import app.chat.firebase.GlobalChatWriter;
import app.chat.model.PersonalChatMessage;
import app.comments.BatteryStatus;
import app.comments.SessionPrefs;

import java.util.List;
import java.util.Objects;

import u.o.p;

/** The ViewModel for the Global Chat screen. Sends chat messages through
 * the global chat repository.
 **/
public final class ChatViewModel extends u.o.a {

    public final w.c.s.a disposables = new w.c.s.a();
    public final FirestoreProvider globalChatRepository = new FirestoreProvider();

    /**
     * Stays null until ChatsConsumer first delivers a list.
     */
    public List<PersonalChatMessage> chats;
    public p<List<PersonalChatMessage>> chatsLiveData;

    /**
     * True from construction until ChatsConsumer delivers chats.
     */
    public boolean loading;
    public BatteryStatus batteryStatus;
    public SessionPrefs sharedPrefs;

    // Send a message with all of the appropriate data.
    // Flag 2 replaces the message with "", flag 4 the emoticon with NULL.
    public static void sendMessage(ChatViewModel chatViewModel, PersonalChatMessage.PersonalChatType chatType,
                                   String message, PersonalChatMessage.PersonalEmoticon personalEmoticon, int i) {

        // The defaults are applied before the argument checks below; i = 6 applies both, i = 0
        // neither, and the emoticon sender passes 2.
        if ((i & 2) != 0) {
            message = "";
        }
        if ((i & 4) != 0) {
            personalEmoticon = PersonalChatMessage.PersonalEmoticon.NULL;
        }
        y.j.b.e_2.e(chatType, "chatType");
        y.j.b.e_2.e(message, "message");
        y.j.b.e_2.e(personalEmoticon, "emoticon");
        PersonalChatMessage chatModel = new PersonalChatMessage();
        String personalChatType = chatType.toString();
        chatModel.setChatType(personalChatType);
        chatModel.message = message;
        String personalEmoticon2 = personalEmoticon.toString();
        chatModel.setEmoticon(personalEmoticon2);
        // A missing name or image is stored as an empty string, never null.
        String userName = chatViewModel.sharedPrefs.getUserName();
        if (userName == null) {
            userName = "";
        }
        chatModel.senderName = userName;
        String userImage = chatViewModel.sharedPrefs.getUserImage();
        if (userImage == null) {
            userImage = "";
        }
        chatModel.senderImage = userImage;
        // The battery percent is stored as text, e.g. 57 becomes "57".
        chatModel.batteryLevel = String.valueOf(chatViewModel.batteryStatus.getBatteryPercent());
        boolean isPluggedIn = chatViewModel.batteryStatus.isPluggedIn();
        chatModel.isCharging = isPluggedIn;
        SessionPrefs prefs = chatViewModel.sharedPrefs;
        prefs.initPrefs();
        // canDeleteGlobalChats is one-shot: the value read here goes to this write only, and
        // commit clears it synchronously before the write is built.
        boolean minParam = prefs.preferences.getBoolean("canDeleteGlobalChats", false);
        if (minParam) {
            SessionPrefs editPrefs = chatViewModel.sharedPrefs;
            editPrefs.initPrefs();
            editPrefs.editor.putBoolean("canDeleteGlobalChats", false).commit();
        }
        FirestoreProvider firestoreProvider = chatViewModel.globalChatRepository;
        SessionPrefs limitPrefs = chatViewModel.sharedPrefs;
        limitPrefs.initPrefs();
        // 399 is used when no limit has been saved.
        int maximumNumberOfSharePref = limitPrefs.preferences.getInt("maximumNumberOfChats", 399);
        Objects.requireNonNull(firestoreProvider);
        y.j.b.e_2.e(chatModel, "chatModel");
        GlobalChatWriter globalChatWriter = new GlobalChatWriter(firestoreProvider, chatModel, minParam, maximumNumberOfSharePref);
        w.c.b bVar = new w.c.v.e.a.a(globalChatWriter);
        y.j.b.e_2.d(bVar, "Completable.create { emi\u2026}\n            }\n        }");
        w.c.s.b bVar2 = bVar
                .a(SendLogger.INSTANCE, SendErrorPrinter.INSTANCE);
        y.j.b.e_2.d(bVar2, "globalChatRepository.sen\u2026ckTrace() }\n            )");
        // The send subscription joins disposables, which a() cleans up.
        chatViewModel.disposables.c(bVar2);
    }

    public ChatViewModel(Application application) {
        super(application);
        y.j.b.e_2.e(application, "application");
        batteryStatus = new BatteryStatus(application);
        sharedPrefs = new SessionPrefs(application);
        chatsLiveData = new p<>();
        loading = true;
    }

    @Override // u.o.a
    public void a() {
        // Clean up
        disposables.d();
    }
}
