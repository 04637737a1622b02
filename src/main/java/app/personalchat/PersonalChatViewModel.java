package app.personalchat;

import android.app.Application;

import app.chat.firebase.FirebaseProvider;
import app.chat.firebase.FirebaseRepository;
import app.chat.firebase.SendPersonalMessageOnSubscribe;
import app.chat.firebase.UserRepository;
import app.chat.model.EmoticonModel;
import app.chat.model.GroupChatMessage;
import app.chat.model.UserModel2;
import app.comments.BatteryStatus;
import app.comments.SessionPrefs;

import java.util.List;
import java.util.Objects;

/**
 * Holds chat state for one screen. Every subscription it starts goes into disposables.
 */
public final class PersonalChatViewModel extends u.o.a {
    public BatteryStatus deviceInfo;
    public final u.o.p<String> selectedUserId;
    public SessionPrefs preferences;
    public final w.c.s.a disposables;
    public final FirebaseRepository chatRepository;
    public final UserRepository profileRepository = new UserRepository();
    public final FirebaseProvider presenceRepository = new FirebaseProvider();
    public final u.o.p<List<GroupChatMessage>> messages;
    public final u.o.p<UserModel2> profile;

    public PersonalChatViewModel(Application application) {
        super(application);
        this.disposables = new w.c.s.a();
        this.chatRepository = new FirebaseRepository();
        y.j.b.e_2.e(application, "application");
        // Preferences and battery info both come from the application passed in, never an
        // Activity.
        this.preferences = new SessionPrefs(application);
        this.deviceInfo = new BatteryStatus(application);
        this.messages = new u.o.p<>();
        this.profile = new u.o.p<>();
        this.selectedUserId = new u.o.p<>();
    }

    /**
     * Bit 16 of i resets message to "" and bit 32 resets the emoticon to NULL. For example, i = 48
     * resets both, and i = 16 resets only the message. Other bits are ignored.
     */
    public static void sendPersonalMessage$default(PersonalChatViewModel vm,
                                                   String myId, String personalChatIdForOthers,
                                                   String personsUserId,
                                                   GroupChatMessage.GroupMessageType groupMessageType, String message,
                                                   EmoticonModel.PersonalEmoticon personalEmoticon,
                                                   int i) {
        // Bits in i mark the arguments left to their defaults
        if ((i & 16) != 0) {
            message = "";
        }

        if ((i & 32) != 0) {
            personalEmoticon = EmoticonModel.PersonalEmoticon.NULL;
        }

        Objects.requireNonNull(vm);
        y.j.b.e_2.e(myId, "generatedPersonalChatIDForMine");
        y.j.b.e_2.e(personalChatIdForOthers, "generatedPersonalChatIDForOther");
        y.j.b.e_2.e(personsUserId, "personalUserID");
        y.j.b.e_2.e(groupMessageType, "chatType");
        y.j.b.e_2.e(message, "message");
        y.j.b.e_2.e(personalEmoticon, "emoticon");
        GroupChatMessage groupChatMessage = new GroupChatMessage();
        groupChatMessage.setChatType(groupMessageType.toString());
        String userName = vm.preferences.getUserName();
        // A missing stored user name is sent as "", never null.
        if (userName == null) {
            userName = "";
        }
        groupChatMessage.senderName = userName;
        groupChatMessage.message = message;
        groupChatMessage.setEmoticon(personalEmoticon.toString());
        // The percentage is stored as text; for example, 57 becomes "57".
        groupChatMessage.batteryLevel = String.valueOf(vm.deviceInfo.getBatteryPercent());
        groupChatMessage.isCharging = vm.deviceInfo.isPluggedIn();
        w.c.s.a disposables = vm.disposables;

        FirebaseRepository chatRepository = vm.chatRepository;
        Objects.requireNonNull(chatRepository);
        y.j.b.e_2.e(myId, "generatedPersonalChatIdForMine");
        y.j.b.e_2.e(personalChatIdForOthers, "generatedPersonalChatIdForOtherPerson");
        y.j.b.e_2.e(personsUserId, "personsUserId");
        y.j.b.e_2.e(groupChatMessage, "personalChatModel");
        // The sender ID comes from the repository cache, not from myId.
        String currentUserId = chatRepository.cache.getUserId();
        // Argument order here differs from this method's: personsUserId comes before
        // personalChatIdForOthers.
        SendPersonalMessageOnSubscribe onSubscribe = new SendPersonalMessageOnSubscribe(chatRepository,
                currentUserId, myId, personsUserId, personalChatIdForOthers, groupChatMessage);
        w.c.b completable = new w.c.v.e.a.a(onSubscribe);
        y.j.b.e_2.d(completable, "Completable.create { emi\u2026              }\n        }");
        // Completion is ignored and errors are only printed, so the caller never learns whether
        // the send failed.
        w.c.s.b subscription = completable.a(EmptyCompletionAction3.INSTANCE, PrintErrorConsumer3.INSTANCE);
        y.j.b.e_2.d(subscription, "personalChatRepository.s\u2026          }\n            )");
        e.q.a.a.Q(disposables, subscription);
    }

    @Override
    public void a() {
        this.disposables.d();
    }

    public final void loadUserProfile(String UserID) {
        y.j.b.e_2.e(UserID, "UserID");
        w.c.s.a disposables = this.disposables;
        w.c.s.b subscribe = this.profileRepository.fetchUser(UserID).a(new w.c.u.b() {
            @Override
            public void e(Object obj) {
                UserModel2 userModel = (UserModel2) obj;
                PersonalChatViewModel.this.profile.i(userModel);
            }
        }, new w.c.u.b() {
            @Override
            public void e(Object obj) {
                Throwable th = (Throwable) obj;
                // On failure profile is set to null, so observers must handle a null profile.
                PersonalChatViewModel.this.profile.i(null);
                th.printStackTrace();
            }
        });
        y.j.b.e_2.d(subscribe, "profileRepository.getUse\u2026          }\n            )");
        e.q.a.a.Q(disposables, subscribe);
    }
}
