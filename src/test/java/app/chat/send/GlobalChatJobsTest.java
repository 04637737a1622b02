/*
 * Drives the global chat screen through a Robolectric activity against the one "allGlobalChats"
 * document. That document holds the whole chat as a single "list" array. setUp fixes the inputs
 * the sender side reads: a silent ringer, a sticky battery broadcast at level 7 of 100 and
 * unplugged, a signed-in "me" account, session prefs, and fresh static view models on Home. Each
 * test seeds the list, opens GlobalChatFragment, lays out its RecyclerView so rows bind, acts on
 * views, drains the main looper, and reads the stored list back. The shutdown test calls
 * ShutdownReceiver directly to check that last words are posted once.
 */
package app.chat.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.comments.SessionPrefs;
import app.comments.ShutdownReceiver;
import app.home.handlers.HomeViewModel;

import com.evdera.games.xhome.Home;
import com.evdera.games.xuserprofile.ProfilePage.ProfilePage;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.wellabex.abouttodie.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Global chat: reading the list, sending text and emoticons, row actions, last words. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {effects.hearts.ShadowCapabilities.class, effects.hearts.ShadowMaterialManager.class})
public class GlobalChatJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    // Every test seeds and reads this one document. seed() overwrites it entirely, so no test sees
    // an earlier test's list.
    private final DocumentReference chatDoc = FirebaseFirestore.getInstance().collection("globalChats").document("allGlobalChats");
    private AppCompatActivity host;

    @Before
    public void setUp() {
        // The check keeps a second setUp in the same process from initializing Fresco again.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
        }
        ((AudioManager) app.getSystemService(AudioManager.class)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // A sticky broadcast is returned to any later registerReceiver for ACTION_BATTERY_CHANGED.
        // Level 7 of scale 100 is stored as the sender's batteryLevel "7".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 7)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, 0));
        GoogleAuthProvider.registerAccount("token-me", "me", "Me", "me@mail.test", null);
        // Signs in the "me" account registered just above, matching the UserId put into prefs.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("token-me", null));
        SessionPrefs prefs = new SessionPrefs(app);
        // Clearing first drops keys left by an earlier test, such as maximumNumberOfChats or
        // lastWords. The UserName and TPPDU values become the sender's name and image.
        prefs.editor.clear().putString("UserId", "me").putString("UserName", "myName").putString("TPPDU", "myThumb").commit();
        // Both view models are static on Home, so fresh instances per test stop state from leaking
        // between tests. tearDown clears the chat one.
        Home.homeViewModel = new HomeViewModel(app);
        Home.chatListViewModel = new ChatViewModel(app);
    }

    @After
    public void tearDown() {
        Home.chatListViewModel.onCleared();
        FirebaseAuth.getInstance().signOut();
    }

    // Builds one stored chat entry with every field a row binds. Non-emoticon rows use "NULL" as
    // the emoticon, and batteryLevel is a string, as the send test shows.
    private static Map<String, Object> chat(String id, String type, String sender, String message, String emoticon) {
        Map<String, Object> m = new HashMap<>();
        m.put("chatId", id);
        m.put("chatType", type);
        m.put("senderId", sender);
        m.put("senderName", "name-" + sender);
        m.put("senderImage", "");
        m.put("message", message);
        m.put("emoticon", emoticon);
        m.put("timestamp", System.currentTimeMillis());
        m.put("batteryLevel", "3");
        m.put("isCharging", false);
        return m;
    }

    // set replaces the whole document. Idling lets the write finish before the fragment opens and
    // loads it.
    private void seed(List<Map<String, Object>> list) {
        Map<String, Object> doc = new HashMap<>();
        doc.put("list", list);
        chatDoc.set(doc);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Map<String, Object>> storedList() {
        com.google.android.gms.tasks.Task<com.google.firebase.firestore.DocumentSnapshot> task = chatDoc.get();
        idle();
        // The list is read back as raw maps, so field values are compared in their stored form.
        return (List<Map<String, Object>>) task.getResult().get("list");
    }

    private GlobalChatFragment open() {
        // setup() takes the host activity through create, start and resume, so the fragment is
        // added to a running activity.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GlobalChatFragment fragment = new GlobalChatFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        RecyclerView list = fragment.recyclerView;
        // Without an explicit measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition returns null. 4000 px of height leaves room for every
        // seeded row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return fragment;
    }

    private static View row(GlobalChatFragment fragment, int position) {
        // This throws if the position was never laid out, so every test calls open() first.
        return fragment.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theListShowsEveryStoredMessageInItsRow() {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(chat("1", "TEXT", "other", "hello all", "NULL"));
        list.add(chat("2", "TEXT", "me", "hi", "NULL"));
        list.add(chat("3", "EMOTICON", "other", "", "HEART"));
        seed(list);
        GlobalChatFragment fragment = open();
        // All three seeded entries are loaded, including the emoticon row, whose message is empty.
        assertEquals(3, fragment.getAdapter().getItemCount());
        assertEquals("hello all", ((TextView) row(fragment, 0).findViewById(R.id.messageText)).getText().toString());
        assertEquals("name-other", ((TextView) row(fragment, 0).findViewById(R.id.usernameText)).getText().toString());
        // Their battery is at 3 %: the lowest of the graded icons.
        assertEquals(R.drawable.v_bat_one, shadowOf(((ImageView) row(fragment, 0).findViewById(R.id.batteryIcon)).getDrawable()).getCreatedFromResId());
        assertEquals("hi", ((TextView) row(fragment, 1).findViewById(R.id.messageText)).getText().toString());
        // An EMOTICON entry shows the emoji image instead of message text.
        assertEquals(View.VISIBLE, row(fragment, 2).findViewById(R.id.emojiImage).getVisibility());
    }

    @Test
    public void theSendButtonPostsTheTypedText() {
        seed(new ArrayList<>());
        GlobalChatFragment fragment = open();
        EditText field = host.findViewById(R.id.messageField);
        // The padding around the text is removed before storing, so "good evening" is what is
        // written.
        field.setText("  good evening ");
        host.findViewById(R.id.sendButtonFrame).performClick();
        idle();
        List<Map<String, Object>> stored = storedList();
        assertEquals(1, stored.size());
        assertEquals("good evening", stored.get(0).get("message"));
        assertEquals("TEXT", stored.get(0).get("chatType"));
        assertEquals("me", stored.get(0).get("senderId"));
        assertEquals("myName", stored.get(0).get("senderName"));
        // "7" comes from the sticky battery broadcast sent in setUp.
        assertEquals("7", stored.get(0).get("batteryLevel"));
        // The field is cleared after a send, and the adapter picks up the new entry from the
        // stored list.
        assertEquals("", field.getText().toString());
        assertEquals(1, fragment.getAdapter().getItemCount());
    }

    @Test
    public void blankTextIsNotSent() {
        seed(new ArrayList<>());
        open();
        ((EditText) host.findViewById(R.id.messageField)).setText("   ");
        host.findViewById(R.id.sendButtonFrame).performClick();
        idle();
        assertEquals(0, storedList().size());
    }

    @Test
    public void anEmoticonFromThePanelIsPostedAndThePanelCloses() {
        seed(new ArrayList<>());
        open();
        host.findViewById(R.id.EmojiButton).performClick();
        // The emoji button reveals the emoticons panel. Picking one below both sends it and hides
        // the panel.
        assertEquals(View.VISIBLE, host.findViewById(R.id.emoticonsLayout).getVisibility());
        host.findViewById(R.id.emo_heart).performClick();
        idle();
        List<Map<String, Object>> stored = storedList();
        assertEquals("EMOTICON", stored.get(0).get("chatType"));
        assertEquals("HEART", stored.get(0).get("emoticon"));
        assertEquals(View.GONE, host.findViewById(R.id.emoticonsLayout).getVisibility());
    }

    @Test
    public void aDeadRowShowsTheLastWordsAndVisitsTheProfile() {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(chat("1", "DEAD", "ghost", "farewell", "NULL"));
        seed(list);
        GlobalChatFragment fragment = open();
        // A DEAD entry's body opens a dialog with the sender's name and last words.
        row(fragment, 0).findViewById(R.id.deadPersonChatBody).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("name-ghost Died", ((TextView) dialog.findViewById(R.id.deadUsernameText)).getText().toString());
        // The last words are wrapped as quote, space, text, space, quote.
        assertEquals("\" farewell \"", ((TextView) dialog.findViewById(R.id.lastWordsText)).getText().toString());
        dialog.findViewById(R.id.buttonVisitDeadPersonsProfile).performClick();
        idle();
        Intent profile = shadowOf(host).getNextStartedActivity();
        assertEquals(ProfilePage.class.getName(), profile.getComponent().getClassName());
        // The profile is opened by the entry's senderId, not its senderName.
        assertEquals("ghost", profile.getStringExtra("userID"));
    }

    @Test
    public void aSavedRowToastsThatTheSenderPluggedThePhone() {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(chat("1", "USER_SAVED", "saved", "", "NULL"));
        seed(list);
        GlobalChatFragment fragment = open();
        // Clicking a USER_SAVED row shows a toast built from the sender's name. No dialog or
        // activity is opened.
        row(fragment, 0).findViewById(R.id.messageBodyFrame).performClick();
        assertEquals("name-saved plugged the phone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aListBeyondTheMaximumIsTrimmedOnTheNextSend() {
        // This caps the chat at 130 entries for the trimming arithmetic below.
        new SessionPrefs(app).editor.putInt("maximumNumberOfChats", 130).commit();
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < 131; i++) list.add(chat("c" + i, "TEXT", "other", "m" + i, "NULL"));
        seed(list);
        open();
        // Loading 131 entries against a maximum of 130 raises canDeleteGlobalChats in prefs before
        // any send.
        assertTrue(new SessionPrefs(app).prefs.getBoolean("canDeleteGlobalChats", false));
        ((EditText) host.findViewById(R.id.messageField)).setText("newest");
        host.findViewById(R.id.sendButtonFrame).performClick();
        idle();
        List<Map<String, Object>> stored = storedList();
        // size 131 > 130 - 30, so the oldest 130 - 100 = 30 go and the new message is appended
        assertEquals(102, stored.size());
        // The 30 oldest entries are gone, so the first kept entry is "m30" and the new message
        // sits at index 101.
        assertEquals("m30", stored.get(0).get("message"));
        assertEquals("newest", stored.get(101).get("message"));
        // The flag is lowered once the trim is written.
        assertFalse(new SessionPrefs(app).prefs.getBoolean("canDeleteGlobalChats", true));
    }

    @Test
    public void shutdownPostsTheLastWordsOnce() {
        seed(new ArrayList<>());
        // userDiedMessageSent false marks the last words as not yet posted.
        new SessionPrefs(app).editor.putString("lastWords", "tell them").putBoolean("userDiedMessageSent", false).commit();
        Intent shutdown = new Intent(Intent.ACTION_SHUTDOWN);
        // The first broadcast arrives while signed out, and the next two while signed in again.
        FirebaseAuth.getInstance().signOut();
        new ShutdownReceiver().onReceive(app, shutdown);
        idle();
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("token-me", null));
        new ShutdownReceiver().onReceive(app, shutdown);
        idle();
        new ShutdownReceiver().onReceive(app, shutdown);
        idle();
        List<Map<String, Object>> stored = storedList();
        // Three shutdown broadcasts still leave exactly one DEAD entry, and its sender fields come
        // from prefs.
        assertEquals(1, stored.size());
        assertEquals("DEAD", stored.get(0).get("chatType"));
        assertEquals("tell them", stored.get(0).get("message"));
        assertEquals("me", stored.get(0).get("senderId"));
        assertEquals("myName", stored.get(0).get("senderName"));
    }
}
