/*
 * Robolectric tests that drive the personal chat screen, the chat list, the single-view photo
 * viewer and the notifications list against Firestore, Auth and Storage, then check both the
 * stored documents and the rendered rows. setUp signs in a fresh user before every test. Each test
 * then seeds documents under users/{owner}/personalChats/{other}, opens a screen and pumps the
 * main looper with idleUntil until the asynchronous tasks have finished. map and message build
 * document fields, and read and list fetch documents back synchronously. Data must be written
 * before a screen opens, because the screens are only waited on for their first load.
 */
package app.personalchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.PersonalMessage;
import app.comments.SessionPrefs;
import app.notifications.NotificationsFragment;
import app.personalchat.list.PersonalChatListFragment;

import com.evdera.games.xhome.Home;
import com.evdera.games.xuserprofile.PersonalChat.PersonalChat;
import com.evdera.games.xuserprofile.SingleViewPhotoViewer.SingleViewPhotoViewer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.github.florent37.shapeofview.shapes.CircleView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.wellabex.abouttodie.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Personal chats and notifications on the Firebase stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    /**
     * The Robolectric application, used to initialise Fresco, send the battery broadcast, write
     * prefs and reach the cache directory.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final FirebaseFirestore db = FirebaseFirestore.getInstance();
    /**
     * Id of the user that setUp signs in; the nanoTime suffix keeps each test's documents apart
     * from those of other tests.
     */
    private String me;

    /**
     * Fresco is initialised at most once per process, guarded by hasBeenInitialized. The sticky
     * battery intent reports level 5 of scale 100, so code that reads the sticky
     * ACTION_BATTERY_CHANGED intent sees 5 %.
     */
    @Before
    public void setUp() {
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(app);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 5).putExtra(BatteryManager.EXTRA_SCALE, 100));
        me = "s4me" + System.nanoTime();
        // The account is registered under the same token that the credential then signs in with,
        // so sign-in resolves to me. The UserId pref is committed synchronously, so screens that
        // read SessionPrefs see the same id, and idle lets the sign-in task finish.
        GoogleAuthProvider.registerAccount("tok-" + me, me, "Me", me + "@mail.test", null);
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("tok-" + me, null));
        new SessionPrefs(app).editor.putString("UserId", me).commit();
        idle();
    }

    @After
    public void tearDown() {
        // Signing out lets the next test's setUp sign in its own fresh user.
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Runs every task that is already due on the paused main looper, without moving its clock
     * forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs at most 100 rounds, each advancing the looper clock by 50 ms and sleeping 10 ms so
     * background threads can post their results: at most 5 s of looper time. It never fails on
     * timeout; the caller's assertions report it. idleUntil(() -> false) always runs all 100
     * rounds and serves as a fixed wait when no completion can be observed.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        idle();
    }

    /**
     * Takes alternating keys and values, so map("a", 1, "b", 2) gives {a=1, b=2}. A key repeated
     * later overwrites the earlier one, an odd argument count throws
     * ArrayIndexOutOfBoundsException and a non-String key throws ClassCastException.
     */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * Builds one stored chat message, with senderName equal to the sender id, the literal string
     * "NULL" as emoticon and the current time in milliseconds as timestamp.
     */
    private static Map<String, Object> message(String sender, String type, String text) {
        return map("senderId", sender, "chatType", type, "senderName", sender, "message", text, "emoticon", "NULL",
                "timestamp", System.currentTimeMillis(), "batteryLevel", "5", "isCharging", false);
    }

    /**
     * Waits on the get task by pumping the looper; getResult throws if the task failed or is still
     * incomplete after the wait.
     */
    private static DocumentSnapshot read(DocumentReference ref) throws InterruptedException {
        Task<DocumentSnapshot> task = ref.get();
        idleUntil(task::isComplete);
        return task.getResult();
    }

    /**
     * Unchecked cast of the document's "list" field; it returns null when the field is missing.
     */
    private static List<Map<String, Object>> list(DocumentReference ref) throws InterruptedException {
        return (List<Map<String, Object>>) read(ref).get("list");
    }

    private DocumentReference chat(String owner, String other) {
        return db.collection("users").document(owner).collection("personalChats").document(other);
    }

    /**
     * Writes both sides of one conversation: my copy under me keyed by them, and theirs under them
     * keyed by me. The list is copied so the two documents do not share one list instance. Each
     * write is awaited, and the new id is returned.
     */
    private String newChat(List<Map<String, Object>> messages) throws InterruptedException {
        String them = "s4them" + System.nanoTime();
        idleUntil(chat(me, them).set(map("userId", them, "username", "them", "thumb", "", "list", messages))::isComplete);
        idleUntil(chat(them, me).set(map("userId", me, "username", "me", "thumb", "", "list", new ArrayList<>(messages)))::isComplete);
        return them;
    }

    /**
     * The other person's chat id is always me, which matches the layout newChat writes.
     */
    private Intent chatIntent(String them, String chatId, boolean fromProfilePage) {
        return new Intent(app, PersonalChat.class).putExtra("PersonUserID", them).putExtra("PersonUsername", "them")
                .putExtra("thumb", "").putExtra("GeneratedPersonalChatIDForMine", chatId)
                .putExtra("GeneratedPersonalChatIDForOtherPerson", me).putExtra("fromProfilePage", fromProfilePage);
    }

    /**
     * Passes them as both the person id and the chat id, as newChat stores them, then waits until
     * the view model's messages have their first value.
     */
    private PersonalChat openChat(String them, boolean fromProfilePage) throws InterruptedException {
        PersonalChat chat = Robolectric.buildActivity(PersonalChat.class, chatIntent(them, them, fromProfilePage)).setup().get();
        idleUntil(() -> chat.viewModel.messages.getValue() != null);
        return chat;
    }

    /**
     * commitNow attaches the fragment synchronously; the full idleUntil wait follows because the
     * fragment's loads expose no completion signal here.
     */
    private <F extends Fragment> F host(F fragment) throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idleUntil(() -> false);
        return fragment;
    }

    /**
     * measure(0, 0) uses UNSPECIFIED specs, and the layout pass binds view holders. Without it,
     * findViewHolderForAdapterPosition returns null and the itemView access throws.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void chatListShowsOnlyChatsWithMessagesAndOpensTheChat() throws InterruptedException {
        // Of these two chats, only the one holding a message should appear in the list.
        String withMessages = newChat(Collections.singletonList(message("x", "TEXT", "hello")));
        newChat(new ArrayList<>());

        PersonalChatListFragment fragment = host(new PersonalChatListFragment());
        RecyclerView list = fragment.requireView().findViewById(R.id.AllPersonalChatsListRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        // Never opened: more messages than the stored count, so the row is unread.
        assertEquals(1, list.getAdapter().getItemViewType(0));
        // The click must start PersonalChat with the chat's ids in the same extras that chatIntent
        // uses.
        row(list, 0).performClick();
        Intent opened = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(PersonalChat.class.getName(), opened.getComponent().getClassName());
        assertEquals(withMessages, opened.getStringExtra("PersonUserID"));
        assertEquals(withMessages, opened.getStringExtra("GeneratedPersonalChatIDForMine"));
        assertEquals(me, opened.getStringExtra("GeneratedPersonalChatIDForOtherPerson"));
    }

    @Test
    public void readingAChatStoresItsMessageCountSoTheListShowsItRead() throws InterruptedException {
        String them = newChat(Collections.singletonList(message("x", "TEXT", "hello")));
        // Opening the chat is what stores the count; the list is hosted afterwards so that it
        // reads the updated document.
        PersonalChat chat = openChat(them, false);
        assertEquals(1, ((RecyclerView) chat.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        RecyclerView list = host(new PersonalChatListFragment()).requireView().findViewById(R.id.AllPersonalChatsListRecyclerView);
        assertEquals(0, list.getAdapter().getItemViewType(0));
    }

    @Test
    public void theirRowShowsTheirLowBatteryAndTheirNewThumbIsStoredInTheChat() throws InterruptedException {
        // The chat id differs from their user id, so the test proves that the chat path comes from
        // GeneratedPersonalChatIDForMine.
        String them = "s4them" + System.nanoTime();
        String chatId = "s4chat" + System.nanoTime();
        idleUntil(db.collection("users").document(them).set(map("disabled", false, "displayName", "Them", "email", "", "id", them,
                "joiningDate", 1L, "profilePictureURL", "", "profileThumbnailURL", "file:///newThumb.jpg", "username", "them",
                "followersList", new ArrayList<>(), "followingsList", new ArrayList<>(), "presenceTimestamp", 1L,
                "location_PlaceName", "", "location_Country", "", "age", "", "bio", "", "aboutMe", "", "lastWords", "",
                "searchableUsersDocumentId", ""))::isComplete);
        // The stored thumb is empty, unlike the profile's profileThumbnailURL, so a later matching
        // value can only have come from the profile.
        idleUntil(chat(me, chatId).set(map("userId", them, "username", "them", "thumb", "", "list",
                Collections.singletonList(message(them, "TEXT", "hello"))))::isComplete);
        PersonalChat chat = Robolectric.buildActivity(PersonalChat.class, chatIntent(them, chatId, false)).setup().get();
        // Both the messages and their profile must load before the thumb can have been written
        // back.
        idleUntil(() -> chat.viewModel.messages.getValue() != null && chat.viewModel.profile.getValue() != null);

        assertEquals("file:///newThumb.jpg", read(chat(me, chatId)).get("thumb"));
        // Their battery is at 5 %: the lowest of the graded icons.
        ImageView battery = row(chat.findViewById(R.id.recyclerView), 0).findViewById(R.id.batteryIcon);
        assertEquals(R.drawable.v_bat_one, shadowOf(battery.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aChatRecreatedOnRotationStopsListeningWhenLeft() throws InterruptedException {
        String them = newChat(new ArrayList<>());
        // recreate replaces the activity; the rest of the test uses the new instance it returns.
        ActivityController<PersonalChat> controller = Robolectric.buildActivity(PersonalChat.class, chatIntent(them, them, false)).setup();
        idleUntil(() -> controller.get().viewModel.messages.getValue() != null);
        PersonalChat chat = controller.recreate().get();
        idle();
        // Leaving the chat comes before the new message is appended with arrayUnion. An empty
        // messages value afterwards shows that no listener delivered it.
        chat.onBackPressed();
        idleUntil(chat(me, them).update("list", FieldValue.arrayUnion(message(them, "TEXT", "late")))::isComplete);
        idle();
        assertTrue(chat.viewModel.messages.getValue().isEmpty());
    }

    @Test
    public void sendingATextAppendsItToBothChats() throws InterruptedException {
        String them = newChat(new ArrayList<>());
        PersonalChat chat = openChat(them, false);
        ((EditText) chat.findViewById(R.id.messageField)).setText("hi there");
        // Sending is asynchronous; the wait ends once the one message reaches the view model.
        chat.findViewById(R.id.sendButtonFrame).performClick();
        idleUntil(() -> chat.viewModel.messages.getValue().size() == 1);

        // The same message must appear in my copy and in theirs.
        for (DocumentReference ref : Arrays.asList(chat(me, them), chat(them, me))) {
            Map<String, Object> sent = list(ref).get(0);
            assertEquals("hi there", sent.get("message"));
            assertEquals("TEXT", sent.get("chatType"));
            assertEquals(me, sent.get("senderId"));
        }
        // Own messages are told apart by the user id: view type 0 is the "mine" row.
        assertEquals(0, ((RecyclerView) chat.findViewById(R.id.recyclerView)).getAdapter().getItemViewType(0));
    }

    @Test
    public void anEmoticonReachesBothChats() throws InterruptedException {
        String them = newChat(new ArrayList<>());
        PersonalChat chat = openChat(them, false);
        // Tapping this emoticon button should store it as an EMOTICON message carrying ZOMBIE.
        chat.findViewById(R.id.emo_zombie).performClick();
        idleUntil(() -> chat.viewModel.messages.getValue().size() == 1);
        for (DocumentReference ref : Arrays.asList(chat(me, them), chat(them, me))) {
            Map<String, Object> sent = list(ref).get(0);
            assertEquals("EMOTICON", sent.get("chatType"));
            assertEquals("ZOMBIE", sent.get("emoticon"));
        }
    }

    @Test
    public void blankTextIsNotSent() throws InterruptedException {
        String them = newChat(new ArrayList<>());
        PersonalChat chat = openChat(them, false);
        ((EditText) chat.findViewById(R.id.messageField)).setText("   ");
        chat.findViewById(R.id.sendButtonFrame).performClick();
        idleUntil(() -> false);
        assertTrue(list(chat(them, me)).isEmpty());
    }

    /**
     * Writes a 3-byte file to the cache directory and uploads it to
     * users/{owner}/SingleViewPhotos/{name}.jpg. It returns the download URL as a string, and
     * getResult throws if either task failed.
     */
    private String upload(String owner) throws Exception {
        File file = new File(app.getCacheDir(), "s4photo" + System.nanoTime());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        com.google.firebase.storage.StorageReference ref = FirebaseStorage.getInstance().getReference("users").child(owner)
                .child("SingleViewPhotos").child(file.getName() + ".jpg");
        Task<?> put = ref.putFile(Uri.fromFile(file));
        idleUntil(put::isComplete);
        Task<Uri> url = ref.getDownloadUrl();
        idleUntil(url::isComplete);
        return url.getResult().toString();
    }

    @Test
    public void viewingASingleViewPhotoDeletesItAndItsMessage() throws Exception {
        String them = "s4sender" + System.nanoTime();
        String url = upload(them);
        Map<String, Object> photo = message(them, "IMAGE", url);
        // Only my copy of the chat exists here; their side is never written.
        idleUntil(chat(me, them).set(map("userId", them, "username", "them", "thumb", "", "list", new ArrayList<>(Collections.singletonList(photo))))::isComplete);
        PersonalChat chat = openChat(them, false);
        PersonalMessage clicked = chat.viewModel.messages.getValue().get(0);

        SingleViewPhotoViewer viewer = Robolectric.buildActivity(SingleViewPhotoViewer.class,
                new Intent(app, SingleViewPhotoViewer.class).putExtra("personalChatModel", clicked)).setup().get();
        // Calling the listener directly marks the image as shown, which is what allows the viewer
        // to delete it on leaving.
        viewer.new PhotoLoadListener().onFinalImageSet("id", null, null);
        viewer.onBackPressed();
        idleUntil(() -> false);

        assertTrue(list(chat(me, them)).isEmpty());
        // A failed download URL lookup shows that the file was deleted from Storage.
        Task<Uri> gone = FirebaseStorage.getInstance().getReferenceFromUrl(url).getDownloadUrl();
        idleUntil(gone::isComplete);
        assertFalse(gone.isSuccessful());
    }

    @Test
    public void aPhotoThatDidNotLoadIsKept() throws Exception {
        String them = "s4sender" + System.nanoTime();
        String url = upload(them);
        // The message is built by hand, and no load callback runs, so the viewer treats the photo
        // as not loaded.
        PersonalMessage clicked = new PersonalMessage();
        clicked.senderId = them;
        clicked.chatType = "IMAGE";
        clicked.message = url;
        SingleViewPhotoViewer viewer = Robolectric.buildActivity(SingleViewPhotoViewer.class,
                new Intent(app, SingleViewPhotoViewer.class).putExtra("personalChatModel", clicked)).setup().get();
        viewer.onBackPressed();
        // Leaving still finishes the viewer even though nothing was deleted.
        assertTrue(viewer.isFinishing());
        idleUntil(() -> false);
        Task<Uri> kept = FirebaseStorage.getInstance().getReferenceFromUrl(url).getDownloadUrl();
        idleUntil(kept::isComplete);
        assertTrue(kept.isSuccessful());
    }

    @Test
    public void tappingMyOwnPhotoShowsWhetherItWasSeen() throws Exception {
        String them = "s4them" + System.nanoTime();
        // The photo is uploaded under my own id and sent by me, so tapping it shows the status
        // dialog and does not open the viewer.
        String url = upload(me);
        idleUntil(chat(me, them).set(map("userId", them, "username", "them", "thumb", "", "list",
                Collections.singletonList(message(me, "IMAGE", url))))::isComplete);
        PersonalChat chat = openChat(them, false);
        row(chat.findViewById(R.id.recyclerView), 0).findViewById(R.id.photoContainer).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The status text fills in asynchronously; the wait ends once it is non-empty.
        idleUntil(() -> ((TextView) dialog.findViewById(R.id.photo_status_text)).getText().length() > 0);
        assertEquals("Not seen yet", ((TextView) dialog.findViewById(R.id.photo_status_text)).getText().toString());
    }

    @Test
    public void deletingAChatClearsItAndLeavingRemovesIt() throws InterruptedException {
        String them = newChat(Collections.singletonList(message(me, "TEXT", "hello")));
        PersonalChat chat = openChat(them, false);
        // Options dialog, then the delete option, then the confirm button in the next dialog.
        chat.findViewById(R.id.PersonalChat_Options).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.option_DeleteChat).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonRemove).performClick();
        idleUntil(() -> chat.viewModel.messages.getValue().isEmpty());
        assertTrue(list(chat(me, them)).isEmpty());
        // Clearing touches only my copy; theirs keeps its one message.
        assertEquals(1, list(chat(them, me)).size());

        // Leaving after the clear removes my now-empty chat document.
        chat.onBackPressed();
        idleUntil(() -> false);
        assertFalse(read(chat(me, them)).exists());
        // Their copy still holds a message, so it stays.
        assertTrue(read(chat(them, me)).exists());
    }

    @Test
    public void notificationsListDropsMyOwnAndClearEmptiesIt() throws InterruptedException {
        // One FOLLOW from another user and one LIKE whose followerId is me, which the list should
        // drop, leaving 1 row.
        DocumentReference doc = db.collection("users").document(me).collection("notifications").document("allNotifications");
        idleUntil(doc.set(map("list", Arrays.asList(
                map("type", "FOLLOW", "timestamp", 1L, "followerId", "s4fan", "followerName", "Fan", "followerProfilePicture", "",
                        "postId", "", "postPreviewURL", "", "commentText", "", "noOfLikesGiven", 0L),
                map("type", "LIKE", "timestamp", 2L, "followerId", me, "followerName", "Me", "followerProfilePicture", "",
                        "postId", "p", "postPreviewURL", "", "commentText", "", "noOfLikesGiven", 1L))))::isComplete);
        // The fragment sets the visibility of this static indicator, so a view must be assigned
        // before the fragment is hosted.
        Home.notificationIndicator = new CircleView(app, null);
        NotificationsFragment fragment = host(new NotificationsFragment());
        RecyclerView list = fragment.requireView().findViewById(R.id.notificationsRecyclerView);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, Home.notificationIndicator.getVisibility());

        View row = row(list, 0);
        // Tapping the picture should open that follower's profile, passing their id as userID.
        row.findViewById(R.id.person_ProfilePictureFresco).performClick();
        assertEquals("s4fan", shadowOf(fragment.requireActivity()).getNextStartedActivity().getStringExtra("userID"));
        // Clearing empties the stored list; the fixed wait lets the write land before it is read
        // back.
        row.findViewById(R.id.clearNotificationsButton).performClick();
        idleUntil(() -> false);
        assertTrue(list(doc).isEmpty());
        // Removing the fragment must detach its observer from the notifications LiveData.
        fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertFalse(fragment.viewModel.notifications.hasObservers());
    }
}
