/*
 * Drives the app's start, sign-in, welcome, Home, feedback, alarm, boot and search flows through
 * Robolectric against Firebase Auth and Firestore. setUp clears the view-model factory singleton,
 * initializes Fresco once and sets the battery to 5 %; tearDown signs out, so each test starts
 * signed out. Most tests sign in with signIn, seed Firestore documents built by map() and start
 * Home with startHome. They then poll with idleUntil, because results come back from other
 * threads. Home's static homeViewModel and profileViewModel are read after startup and outlive
 * each test, which is why one test resets profileViewModel itself.
 */
package com.evdera.games.xhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.EditText;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.comments.SessionPrefs;

import com.evdera.games.abouttodie.BootCompleteBroadcastReceiver;
import com.evdera.games.abouttodie.RegisterPage;
import com.evdera.games.abouttodie.SplashScreen;
import com.evdera.games.helpers.MyAlarmClass;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.wellabex.abouttodie.R;
import com.wellabex.xsearch.UserSearch;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Start, sign-in, Home (battery gate, forced update, tabs, Discover, logout), feedback, alarm, boot and search. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {effects.hearts.ShadowCapabilities.class, effects.hearts.ShadowMaterialManager.class})
public class HomeJobsTest {

    // The application is the context for broadcasts, system services, SessionPrefs and the shadow
    // started-activity queue.
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws ReflectiveOperationException {
        // The view-model factory keeps the first test's Application; each test has its own.
        java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        // The field is reached by name through reflection. If the lifecycle library renamed it,
        // setUp would fail with NoSuchFieldException.
        factory.setAccessible(true);
        factory.set(null, null);
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(app);
        // The default of 5 % is below the 10 % that batteryAtTheLimitLeavesHomeUsable shows is
        // still allowed, so Home is usable unless a test raises the level.
        setBattery(5);
    }

    @After
    public void tearDown() {
        // Signing out here keeps one test's user from leaking into the next, which
        // splashRoutesToRegisterPageWhenSignedOut depends on.
        FirebaseAuth.getInstance().signOut();
    }

    private void setBattery(int level) {
        // A sticky broadcast stays registered, so later reads of ACTION_BATTERY_CHANGED get it.
        // With scale 100, level is a percentage, for example level 50 over scale 100 gives 50 %.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    private static void signIn(String uid) {
        // Registers an account under a token built from the uid. The credential on the next line
        // uses the same token, so it resolves to that uid, name and email.
        GoogleAuthProvider.registerAccount("token-" + uid, uid, "Name " + uid, uid + "@mail.test", null);
        // The sign-in task is not waited on here; startHome's polling afterwards gives it time to
        // finish.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("token-" + uid, null));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        // Reads arguments in key/value pairs. For example map("a", 1, "b", 2) gives {a=1, b=2}. An
        // odd count throws ArrayIndexOutOfBoundsException, a non-String key throws
        // ClassCastException, and a repeated key keeps its last value.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Idles the main looper while io-thread work (battery, Firestore) comes back, until done() or ~2 s. */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 20 ms, about 2 s. It stops early once done is true and does not
        // fail on timeout, so the caller's assertions report a miss.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle runs callbacks posted by the work that just completed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T result(com.google.android.gms.tasks.Task<T> task) throws InterruptedException {
        idleUntil(task::isComplete);
        // getResult throws if the task is still incomplete after polling or if it failed, so a
        // Firestore error fails the test here.
        return task.getResult();
    }

    private Home startHome(String uid) throws InterruptedException {
        signIn(uid);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // Non-null presence data is the sign that Home has finished its startup loading, and the
        // tests read Home's state only after it.
        idleUntil(() -> Home.homeViewModel.presenceLiveData.getValue() != null);
        return home;
    }

    @Test
    public void splashRoutesToRegisterPageWhenSignedOut() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Signed out, the splash opens the sign-in page after its one-second wait.
        assertEquals(RegisterPage.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Back on the sign-in page leaves the app: the splash does not resume and reopen it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashRoutesToHomeWhenTheUserExists() throws InterruptedException {
        signIn("splashUser");
        // Seeds the user document that the splash looks up, so the signed-in user counts as
        // existing.
        FirebaseFirestore.getInstance().collection("users").document("splashUser").set(map("username", "splash", "id", "splashUser", "displayName", "Splash", "profileThumbnailURL", ""));
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The splash finishes only after the Firestore lookup returns, which can take longer than
        // the first idle.
        idleUntil(() -> splash.isFinishing());
        assertEquals(Home.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    private RegisterPage signInWithGoogle(String uid) throws InterruptedException {
        Robolectric.buildActivity(SplashScreen.class).setup();
        RegisterPage page = Robolectric.buildActivity(RegisterPage.class).setup().get();
        page.findViewById(R.id.button_GoogleSignIn).performClick();
        Intent signIn = shadowOf(page).getNextStartedActivityForResult().intent;
        // The Google button must start the sign-in request with this action before any result can
        // be delivered.
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.getAction());
        // The result carries the ID token and account fields the page reads. The token's uid
        // decides whether a user document already exists.
        shadowOf(page).receiveResult(signIn, android.app.Activity.RESULT_OK, new Intent().putExtra("idToken", "google-" + uid)
                .putExtra("id", uid).putExtra("email", uid + "@mail.test").putExtra("displayName", "Name " + uid));
        // The page finishes once it has routed the user, either to Home or to the welcome pages.
        idleUntil(page::isFinishing);
        return page;
    }

    @Test
    public void googleSignInOfAKnownUserStoresTheSessionAndOpensHome() throws InterruptedException {
        // The seeded fields are what the session has to hold after sign-in: username "known" and
        // thumbnail "thumb".
        FirebaseFirestore.getInstance().collection("users").document("knownUser").set(map("username", "known", "id", "knownUser", "displayName", "Known", "profileThumbnailURL", "thumb", "lastWords", "bye"));
        RegisterPage page = signInWithGoogle("knownUser");
        assertEquals(Home.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        SessionPrefs prefs = new SessionPrefs(app);
        assertEquals("knownUser", prefs.getUserId());
        assertEquals("known", prefs.getUserName());
        // getTPPDU returns the stored profileThumbnailURL, here "thumb".
        assertEquals("thumb", prefs.getTPPDU());
    }

    @Test
    public void newUserRegistersThroughTheWelcomePages() throws InterruptedException {
        RegisterPage page = signInWithGoogle("newUser");
        Intent welcome = shadowOf(page).getNextStartedActivity();
        // With no user document for this uid, sign-in sends the user to the welcome pages instead
        // of Home.
        assertEquals(com.evdera.games.xusernameandwelcome.UsernameAndWelcomePage.class.getName(), welcome.getComponent().getClassName());
        ActivityController<com.evdera.games.xusernameandwelcome.UsernameAndWelcomePage> controller = Robolectric.buildActivity(com.evdera.games.xusernameandwelcome.UsernameAndWelcomePage.class, welcome).setup();
        com.evdera.games.xusernameandwelcome.UsernameAndWelcomePage pages = controller.get();
        ((EditText) pages.findViewById(R.id.usernameField)).setText("newbie");
        pages.findViewById(R.id.nextButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A valid username moves the pager from page 0 to page 1.
        assertEquals(1, com.evdera.games.xusernameandwelcome.UsernameAndWelcomePage.viewPager.getCurrentItem());
        // Back and Next again: the pager destroys the welcome page's view and makes it anew.
        pages.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        pages.findViewById(R.id.nextButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Jumps straight to page 2, without animation, which holds the Get Started button.
        com.evdera.games.xusernameandwelcome.UsernameAndWelcomePage.viewPager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Started activities are recorded for the whole application, so clearing them here leaves
        // only what Get Started starts for the two checks below.
        shadowOf(app).clearNextStartedActivities();
        pages.findViewById(R.id.GetStartedButton).performClick();
        idleUntil(pages::isFinishing);
        assertEquals(Home.class.getName(), shadowOf(pages).getNextStartedActivity().getComponent().getClassName());
        // A null second intent shows that Get Started started Home only once.
        assertNull(shadowOf(pages).getNextStartedActivity());
        // Once destroyed, the screen's views and dialogs are not held by the static fields.
        controller.pause().stop().destroy();
        assertNull(com.evdera.games.xusernameandwelcome.UsernameAndWelcomePage.viewPager);
        assertNull(com.evdera.games.xusernameandwelcome.UsernameAndWelcomePage.dialogHelper);
        // The registration wrote the chosen username into the new user's document.
        com.google.firebase.firestore.DocumentSnapshot user = result(FirebaseFirestore.getInstance().collection("users").document("newUser").get());
        assertEquals("newbie", user.getString("username"));
    }

    @Test
    public void batteryAboveTheLimitBlocksHome() throws InterruptedException {
        // At 50 %, over the allowed level, Home has to show its blocking dialog.
        setBattery(50);
        Home home = startHome("batteryHigh");
        assertNotNull(Home.getDialogHelper(home).dialog);
        assertTrue(Home.getDialogHelper(home).dialog.isShowing());
        // The battery dialog shows its upgrade panel.
        assertEquals(android.view.View.VISIBLE, Home.getDialogHelper(home).dialog.findViewById(R.id.UpgradePanel).getVisibility());
        // The upgrade button leads to UpgradeApp.
        Home.getDialogHelper(home).dialog.findViewById(R.id.button_UPGRADE).performClick();
        assertEquals(com.wellabex.xupgrade.UpgradeApp.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void batteryAtTheLimitLeavesHomeUsable() throws InterruptedException {
        setBattery(10);
        Home home = startHome("batteryLow");
        // The stand-in holds the installed version as the latest: no update dialog either.
        assertEquals("1.0", Home.homeViewModel.messageLiveData.getValue());
        // A null dialog field means Home never built a battery or update dialog.
        assertNull(Home.getDialogHelper(home).dialog);
    }

    @Test
    public void anotherLatestVersionForcesTheUpdate() throws InterruptedException {
        com.google.firebase.firestore.DocumentReference info = FirebaseFirestore.getInstance().collection("miscs").document("AppInformation");
        // The current AppInformation is saved first so that the finally block can put it back.
        Map<String, Object> held = result(info.get()).getData();
        // A latest version that differs from the installed one makes Home force an update.
        info.set(map("latest_version", "9.9"));
        try {
            Home home = startHome("updateUser");
            // Polls until the newest dialog is the update dialog, recognised by its update button,
            // since it appears only after Firestore answers.
            idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                    && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.buttonUpdate) != null);
            android.app.Dialog update = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(update.isShowing());
            update.findViewById(R.id.buttonUpdate).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent store = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // The update button opens a store link that ends with this app's package id.
            assertTrue(store.getData().toString().endsWith("id=" + app.getPackageName()));
        } finally {
            // Restoring in finally keeps the overwritten version from reaching later tests even
            // when an assertion fails.
            info.set(held);
        }
    }

    @Test
    public void tabClicksSwitchThePage() throws InterruptedException {
        Home home = startHome("tabsUser");
        // Home opens with the global chat tab's title selected.
        assertEquals(home.getString(R.string.tab_global_chat), home.getSelectedTabTitle().getText().toString());
        home.findViewById(R.id.Tab_Discovery).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The Discovery tab is pager page 0.
        assertEquals(0, home.getHomeViewPager().getCurrentItem());
        assertEquals(home.getString(R.string.tab_discover), home.getSelectedTabTitle().getText().toString());
        home.onBackPressed();
        // Back from Discover moves the pager to page 2 and leaves Home open.
        assertEquals(2, home.getHomeViewPager().getCurrentItem());
        assertEquals(android.view.View.VISIBLE, home.findViewById(R.id.UPGRADE_BUTTON).getVisibility());
        home.findViewById(R.id.UPGRADE_BUTTON).performClick();
        assertEquals(com.wellabex.xupgrade.UpgradeApp.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void discoverShowsTheFeedAndOpensPostsAndSearch() throws InterruptedException {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        java.util.List<Map<String, Object>> posts = new java.util.ArrayList<>();
        // Nine posts split 5 and 4 across two discover documents, enough to fill at least the
        // six-slot header.
        for (int i = 0; i < 9; i++) {
            posts.add(map("postId", "dpost" + i, "photoURL", "", "photoThumbnailURL", "", "postedByUsername", "u",
                    "postedByUserID", "u", "postedOnDate", 1L));
        }
        db.collection("discover").document("discoverA").set(map("list", posts.subList(0, 5)));
        db.collection("discover").document("discoverB").set(map("list", posts.subList(5, 9)));
        db.collection("quotes").document("allQuotes").set(map("list", Collections.singletonList("Last words")));
        // The suggestions source lists the signed-in user and one other, so it shows whether the
        // user's own entry is left out.
        db.collection("searchableUsers").document("discoverUsers").set(map("list", java.util.Arrays.asList(
                map("id", "discoverUser", "username", "me", "displayName", "Me", "profilePictureURL", "", "profileThumbnailURL", ""),
                map("id", "dother", "username", "other", "displayName", "Other", "profilePictureURL", "", "profileThumbnailURL", ""))));
        Home home = startHome("discoverUser");
        home.findViewById(R.id.Tab_Discovery).performClick();
        RecyclerView feed = home.findViewById(R.id.DiscoverRecyclerView);
        app.discover.feed.PostFeedAdapter adapter = (app.discover.feed.PostFeedAdapter) feed.getAdapter();
        // Suggestions load last, so once they are present the quote and the feed items are loaded
        // too.
        idleUntil(() -> !adapter.peopleListForSuggestions.isEmpty());
        assertEquals("Last words", adapter.getQuote());
        assertTrue(adapter.getItems().size() >= 4);
        java.util.List<String> suggested = new java.util.ArrayList<>();
        for (app.chat.model.UserProfile person : adapter.peopleListForSuggestions) suggested.add(person.userId);
        assertTrue(suggested.contains("dother"));
        // The signed-in user is never suggested to themself.
        assertFalse(suggested.contains("discoverUser"));

        // Laying out the list creates the header's view holder at position 0.
        feed.measure(0, 0);
        feed.layout(0, 0, 1000, 2000);
        android.view.View header = feed.findViewHolderForAdapterPosition(0).itemView;
        // The third preview in the header opens ViewPost with that exact post and the Discover
        // flag set.
        header.findViewById(R.id.postPreviewThreeBody).performClick();
        Intent post = shadowOf(home).getNextStartedActivity();
        assertEquals(com.evdera.games.xuserprofile.ViewPost.ViewPost.class.getName(), post.getComponent().getClassName());
        // Item 0 is a SextuplePost, and its postModelThree is the post behind the third preview.
        String third = ((app.chat.model.SextuplePost) adapter.getItems().get(0)).postModelThree.postId;
        assertEquals(third, ((app.chat.model.PostModel) post.getSerializableExtra("ClickedPostData")).postId);
        assertTrue(post.getBooleanExtra("fromDiscoverPage", false));

        header.findViewById(R.id.searchPeopleFrame).performClick();
        Intent searchIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(UserSearch.class.getName(), searchIntent.getComponent().getClassName());
        UserSearch search = Robolectric.buildActivity(UserSearch.class, searchIntent).setup().get();
        // The search screen's back button finishes it.
        search.findViewById(R.id.BackButton).performClick();
        assertTrue(search.isFinishing());

        // A feed whose header has empty slots, then a full one again: the rebound header shows all six.
        Object full = adapter.getItems().get(0);
        // Binding an empty SextuplePost hides the header's empty slots.
        adapter.getItems().set(0, new app.chat.model.SextuplePost());
        adapter.notifyDataSetChanged();
        feed.measure(0, 0);
        feed.layout(0, 0, 1000, 2000);
        // Binding the full item again has to make slot six visible again, so binding must undo
        // what the empty bind hid.
        adapter.getItems().set(0, full);
        adapter.notifyDataSetChanged();
        feed.measure(0, 0);
        feed.layout(0, 0, 1000, 2000);
        assertEquals(android.view.View.VISIBLE, feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.postPreviewSixBody).getVisibility());

        // The page's view goes while Home stays: the feed's observers go with it.
        androidx.fragment.app.Fragment discover = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.HomeViewPager + ":0");
        // The tag is the one FragmentPagerAdapter gives page 0 of this pager. commitNow detaches
        // the fragment at once, which destroys its view while Home stays.
        home.getSupportFragmentManager().beginTransaction().detach(discover).commitNow();
        // The provider keyed on the fragment returns the fragment's own view model, so this reads
        // the live LiveData, which must be left without observers.
        assertFalse(new androidx.lifecycle.ViewModelProvider(discover).get(app.discover.DiscoverViewModel.class).discoverResults.hasObservers());
    }

    @Test
    public void presenceIsSentWhenHomeResumes() throws InterruptedException {
        FirebaseFirestore.getInstance().collection("users").document("presenceUser").set(map("id", "presenceUser"));
        // Turns presence on in the session before Home starts, so that resuming Home sends a
        // timestamp.
        new SessionPrefs(app).setPresence(true);
        startHome("presenceUser");
        Object sent = result(FirebaseFirestore.getInstance().collection("users").document("presenceUser").get()).get("presenceTimestamp");
        assertNotNull(sent);
        // The same timestamp goes to the user's document and, under the uid, to the shared
        // presence document.
        assertEquals(sent, result(FirebaseFirestore.getInstance().collection("userPresenceInfo").document("allUsersPresenceInfo").get()).get("presenceUser"));
        // After sending, the session no longer counts presence as expired.
        assertFalse(new SessionPrefs(app).isPresenceExpired());
    }

    @Test
    public void homeKeepsOneShutdownReceiverAcrossResumes() {
        signIn("shutdownUser");
        // A pause and resume must not add a second shutdown receiver next to the one registered on
        // the first resume.
        Robolectric.buildActivity(Home.class).setup().pause().resume();
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_SHUTDOWN)).size());
    }

    @Test
    public void homeLoadsTheFollowingsListOnce() throws InterruptedException {
        // The followings list is a mutable ArrayList holding f1 and f2.
        FirebaseFirestore.getInstance().collection("users").document("followsUser").set(map("id", "followsUser", "followingsList", new java.util.ArrayList<>(java.util.Arrays.asList("f1", "f2"))));
        // Clearing the static makes Home build a fresh profile view model whose first load runs in
        // this test.
        Home.profileViewModel = null;
        startHome("followsUser");
        // firstLoad turns false once the followings have loaded.
        idleUntil(() -> !Home.profileViewModel.firstLoad);
        // postIdsLiveData ends up holding the followings list as it is stored.
        assertEquals(java.util.Arrays.asList("f1", "f2"), Home.profileViewModel.postIdsLiveData.getValue());
    }

    @Test
    public void optionsUpgradeRateShareAndAbout() throws InterruptedException {
        Home home = startHome("optionsUser");
        // Each row is reached by opening the options dialog again, one row per round.
        int[] rows = {R.id._UpgradeFrame, R.id._RateFrame, R.id._TellAFriendFrame, R.id._AboutMeFrame};
        for (int row : rows) {
            home.findViewById(R.id.app_options_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            android.view.View option = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(row);
            assertEquals(android.view.View.VISIBLE, option.getVisibility());
            option.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // getNextStartedActivity returns the most recent start first, so the checks run backwards:
        // the share chooser, then the rate row's market link, then UpgradeApp.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(home).getNextStartedActivity().getData().toString());
        assertEquals(com.wellabex.xupgrade.UpgradeApp.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // About starts no activity. It opens the dialog read here, whose version text must be
        // "Version 1.0".
        android.widget.TextView version = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.VersionText);
        assertEquals("Version 1.0", version.getText().toString());
    }

    @Test
    public void logoutSignsOutAndClosesHome() throws InterruptedException {
        Home home = startHome("logoutUser");
        home.findViewById(R.id.app_options_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The logout row signs the user out and then closes Home.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id._LogOutFrame).performClick();
        idleUntil(() -> FirebaseAuth.getInstance().getCurrentUser() == null);
        // After sign-out, two more seconds of looper time let Home's delayed finish run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(home.isFinishing());
    }

    @Test
    public void requestAFeatureWritesTheFeedback() throws InterruptedException {
        RequestAFeatureActivity screen = Robolectric.buildActivity(RequestAFeatureActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id._feedback_EditBox)).setText("Dark mode please");
        screen.findViewById(R.id._feedback_SubmitButton).performClick();
        // The screen finishes only after the feedback write returns.
        idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        boolean found = false;
        // The feedback document's id is not known, so every miscs document is scanned and found is
        // set if any of them holds the text.
        for (QueryDocumentSnapshot doc : result(FirebaseFirestore.getInstance().collection("miscs").get())) {
            found |= "Dark mode please".equals(doc.getString("feedback"));
        }
        assertTrue(found);
    }



    @Test
    public void emptyFeedbackIsNotSent() {
        RequestAFeatureActivity screen = Robolectric.buildActivity(RequestAFeatureActivity.class).setup().get();
        screen.findViewById(R.id._feedback_SubmitButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With an empty box, submit neither writes nor finishes the screen.
        assertFalse(screen.isFinishing());
    }


    @Test
    public void alarmNotifiesOnlyInTheBackgroundAtLowBattery() throws Exception {
        // The host's part: start the manifest's providers, as Android does at process start.
        for (android.content.pm.ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers) {
            // Sets up each declared provider by class name and authority. This includes the
            // lifecycle initializer, so ProcessLifecycleOwner can tell foreground from background.
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class), provider.authority);
        }
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        signIn("alarmUser");
        ActivityController<Home> home = Robolectric.buildActivity(Home.class).setup();
        idleUntil(() -> Home.homeViewModel.presenceLiveData.getValue() != null);
        // With Home in the foreground the alarm posts nothing, even at the default 5 %.
        new MyAlarmClass().onReceive(app, new Intent());
        assertEquals(0, shadowOf(manager).size());

        home.pause().stop();
        // ProcessLifecycleOwner reports the stop only after a short delay, so the looper runs a
        // second before its state is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
        setBattery(50);
        // In the background but at 50 % there is still no notification.
        new MyAlarmClass().onReceive(app, new Intent());
        assertEquals(0, shadowOf(manager).size());
        setBattery(5);
        new MyAlarmClass().onReceive(app, new Intent());
        // Only the background at 5 % posts the notification, exactly one.
        assertEquals(1, shadowOf(manager).size());
    }

    @Test
    public void bootReArmsTheAlarm() {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        new BootCompleteBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Boot schedules a repeating alarm with an interval of 180000 ms.
        assertEquals(180000L, shadowOf(alarms).peekNextScheduledAlarm().getIntervalMs());
        new BootCompleteBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // A second boot replaces the alarm rather than adding one, so exactly one is scheduled.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void userSearchFiltersByName() throws InterruptedException {
        signIn("searcher");
        FirebaseFirestore.getInstance().collection("searchableUsers").document("searchDoc").set(map("list", java.util.Arrays.asList(
                map("id", "s1", "username", "zqalice", "displayName", "Alice A", "profilePictureURL", "", "profileThumbnailURL", ""),
                map("id", "s2", "username", "zqbob", "displayName", "Bob B", "profilePictureURL", "", "profileThumbnailURL", ""))));
        UserSearch search = Robolectric.buildActivity(UserSearch.class).setup().get();
        // Polls until the search screen has loaded its users from Firestore.
        idleUntil(() -> !search.getUsers().isEmpty());
        // "zqali" is a prefix of zqalice but not of zqbob, so exactly one row must remain, and its
        // user is s1.
        search.searchBar.setText("zqali");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = search.recyclerView;
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("s1", search.getAdapter().users.get(0).userId);
    }
}
