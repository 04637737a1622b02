/*
 * Android view model for a one-to-one chat that exposes messages, the other user's profile and an
 * uploaded photo URL as LiveData, and starts the RxJava work that fills or uses them. A send
 * builds a PersonalMessage from the caller's text and emoticon, the stored user name and the
 * device's battery state, then subscribes a Completable that hands it to
 * PersonalChatMessageWriter. A profile load posts the fetched user, or null on failure. Each
 * subscription made here goes through CollectionUtils.addDisposable with the shared disposables
 * container, which onCleared clears.
 */
package app.personalchat;

import android.app.Application;

import app.chat.firebase.FirebaseProvider;
import app.chat.firebase.FirebaseRepository;
import app.chat.firebase.PersonalChatMessageWriter;
import app.chat.firebase.UserRepository;
import app.chat.model.GlobalChatMessage;
import app.chat.model.PersonalMessage;
import app.chat.model.UserRecord;
import app.comments.BatteryStatus;
import app.comments.SessionPrefs;
import app.util.CollectionUtils;

import java.util.List;
import java.util.Objects;

public final class PersonalChatViewModel extends androidx.lifecycle.AndroidViewModel {
    /**
     * Read on each send for the battery percent and the charging flag stamped on the message.
     */
    public BatteryStatus deviceInfo;
    public final androidx.lifecycle.MutableLiveData<String> uploadedPhotoUrl;
    /**
     * Supplies the sender name for outgoing messages.
     */
    public SessionPrefs preferences;
    /**
     * Shared with PhotoSendAction, which registers its upload subscription here too; clearing it
     * in onCleared disposes whatever has been added to it.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables;
    public final FirebaseRepository chatRepository;
    public final UserRepository profileRepository = new UserRepository();
    public final FirebaseProvider presenceRepository = new FirebaseProvider();
    /**
     * Set to the received list by ChatListConsumer and to an empty list by ChatListErrorConsumer,
     * so observers see no messages after a load error.
     */
    public final androidx.lifecycle.MutableLiveData<List<PersonalMessage>> messages;
    /**
     * Holds the user from loadUserProfile, or null after a failed fetch.
     */
    public final androidx.lifecycle.MutableLiveData<UserRecord> profile;

    public PersonalChatViewModel(Application application) {
        super(application);
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.chatRepository = new FirebaseRepository();
        // Throws if application is null; super(application) has already run by this point, but the
        // prefs and battery helpers below are not yet built.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        this.preferences = new SessionPrefs(application);
        this.deviceInfo = new BatteryStatus(application);
        this.messages = new androidx.lifecycle.MutableLiveData<>();
        this.profile = new androidx.lifecycle.MutableLiveData<>();
        this.uploadedPhotoUrl = new androidx.lifecycle.MutableLiveData<>();
    }

    /**
     * Bit 16 of mask resets message to "" and bit 32 resets the emoticon to NULL. For example, mask = 48
     * resets both, and mask = 16 resets only the message. Other bits are ignored.
     */
    public static void sendPersonalMessage(PersonalChatViewModel vm,
                                                   String myId, String personalChatIdForOthers,
                                                   String personsUserId,
                                                   PersonalMessage.MessageType groupMessageType, String message,
                                                   GlobalChatMessage.Emoticon personalEmoticon,
                                                   int mask) {
        // Bits in mask mark the arguments left to their defaults
        if ((mask & 16) != 0) {
            message = "";
        }

        if ((mask & 32) != 0) {
            // The public overload passes mask 32 with a null emoticon, so this replacement is what
            // lets the emoticon check below pass; Emoticon.NULL's toString is what gets stored on
            // the message.
            personalEmoticon = GlobalChatMessage.Emoticon.NULL;
        }

        Objects.requireNonNull(vm);
        // Each check throws on a null argument, so a null message only gets through when bit 16
        // has already replaced it with an empty string.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(myId, "generatedPersonalChatIDForMine");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(personalChatIdForOthers, "generatedPersonalChatIDForOther");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(personsUserId, "personalUserID");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(groupMessageType, "chatType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(personalEmoticon, "emoticon");
        PersonalMessage groupChatMessage = new PersonalMessage();
        groupChatMessage.setChatType(groupMessageType.toString());
        String userName = vm.preferences.getUserName();
        // A missing stored name is sent as an empty sender name rather than failing.
        if (userName == null) {
            userName = "";
        }
        groupChatMessage.senderName = userName;
        groupChatMessage.message = message;
        groupChatMessage.setEmoticon(personalEmoticon.toString());
        // The battery reading is stored as its String.valueOf text alongside the charging flag.
        groupChatMessage.batteryLevel = String.valueOf(vm.deviceInfo.getBatteryPercent());
        groupChatMessage.isCharging = vm.deviceInfo.isPluggedIn();
        io.reactivex.disposables.CompositeDisposable disposables = vm.disposables;

        FirebaseRepository chatRepository = vm.chatRepository;
        Objects.requireNonNull(chatRepository);
        // The same ids are checked again under the repository-side names, and the message built
        // above is checked last.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(myId, "generatedPersonalChatIdForMine");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(personalChatIdForOthers, "generatedPersonalChatIdForOtherPerson");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(personsUserId, "personsUserId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(groupChatMessage, "personalChatModel");
        // The sender id comes from the repository's userIdProvider, not from the arguments; the
        // writer receives it together with both chat ids and the other person's user id.
        String currentUserId = chatRepository.userIdProvider.getUserId();
        PersonalChatMessageWriter onSubscribe = new PersonalChatMessageWriter(chatRepository,
                currentUserId, myId, personsUserId, personalChatIdForOthers, groupChatMessage);
        // Completable.create defers the write, so nothing reaches the writer until the subscribe
        // call below.
        io.reactivex.Completable completable = io.reactivex.Completable.create(onSubscribe);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(completable, "Completable.create { emi\u2026              }\n        }");
        // Completion is ignored; an error is printed and told to the user in a toast.
        io.reactivex.disposables.Disposable subscription = completable.subscribe(SendCompleteAction.INSTANCE, error -> {
            SendErrorConsumer.INSTANCE.accept(error);
            android.widget.Toast.makeText(vm.getApplication(), "Unable to send this message", android.widget.Toast.LENGTH_SHORT).show();
        });
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(subscription, "personalChatRepository.s\u2026          }\n            )");
        // Registering the subscription lets onCleared stop a send that is still in flight.
        CollectionUtils.addDisposable(disposables, subscription);
    }

    /**
     * Overload without an emoticon: it passes null with mask 32, so a text message goes out with
     * Emoticon.NULL while the given message is kept, because bit 16 is not set.
     */
    public final void sendPersonalMessage(String myId, String personalChatIdForOthers, String personsUserId, PersonalMessage.MessageType type, String message) {
        sendPersonalMessage(this, myId, personalChatIdForOthers, personsUserId, type, message, null, 32);
    }

    @Override
    public void onCleared() {
        // CompositeDisposable.clear disposes the held subscriptions but leaves the container
        // usable for later additions.
        this.disposables.clear();
    }

    /**
     * Fetches the user for UserID and posts it to profile; on failure profile is set to null
     * before the stack trace is printed, so observers get null instead of the previous profile.
     */
    public final void loadUserProfile(String UserID) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(UserID, "UserID");
        io.reactivex.disposables.CompositeDisposable disposables = this.disposables;
        io.reactivex.disposables.Disposable subscribe = this.profileRepository.fetchUser(UserID).subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object obj) {
                UserRecord userModel = (UserRecord) obj;
                PersonalChatViewModel.this.profile.setValue(userModel);
            }
        }, new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object obj) {
                Throwable th = (Throwable) obj;
                PersonalChatViewModel.this.profile.setValue(null);
                th.printStackTrace();
            }
        });
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(subscribe, "profileRepository.getUse\u2026          }\n            )");
        CollectionUtils.addDisposable(disposables, subscribe);
    }
}
