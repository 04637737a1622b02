/*
 * Drives the profile, post and follow screens as Robolectric activities and fragments against
 * shared Firestore and Storage instances. newUser signs a fresh account in, creates its user
 * document and writes the session prefs that the screens read, so the last account created is the
 * acting user. newPost stores posts through NewPostViewModel. seededPost also uploads two Storage
 * files and adds one like and one comment, so view, love, comment and delete tests start from
 * known counts. Network availability comes from the static AvailabilityHolder lambda, set true in
 * setUp, turned false by one test, and reset in tearDown. Results are checked by reading documents
 * back, inspecting views, toasts and dialogs, and examining started intents.
 */
package app.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import app.chat.firebase.CreateNewUserSingle;
import app.chat.firebase.FirebaseProvider;
import app.chat.firebase.FollowUserSource;
import app.chat.firebase.UserRepository;
import app.chat.model.GoogleUserDetails;
import app.chat.model.PostModel;
import app.chat.model.UserModel;
import app.comments.SessionPrefs;
import app.followlist.FollowListViewModel;
import app.media.SharedState;
import app.newpost.NewPostViewModel;

import com.evdera.games.xhome.Home;
import com.evdera.games.xhome.fragments.MyProfile.EditMyProfile;
import com.evdera.games.xuserprofile.FollowList.FollowList;
import com.evdera.games.xuserprofile.PersonalChat.PersonalChat;
import com.evdera.games.xuserprofile.ProfilePage.ProfilePage;
import com.evdera.games.xuserprofile.EditPost.EditPost;
import com.evdera.games.xuserprofile.ViewPost.ViewPost;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.valnetro.nava.xnewpost.NewPost;
import com.wellabex.abouttodie.R;

import com.dalvitra.networkx.core.AvailabilityHolder;

import io.reactivex.Single;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import android.app.Dialog;
import androidx.fragment.app.FragmentActivity;
import android.widget.TextView;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** My profile and posts, new post, edit profile, follow list, a post with its loves and comments, edit and delete. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {effects.hearts.ShadowCapabilities.class, effects.hearts.ShadowMaterialManager.class})
public class ProfileJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FirebaseFirestore db = FirebaseFirestore.getInstance();

    @Before
    public void setUp() {
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(app);
        // The screens' network check consults this lambda. Only the offline test replaces it with
        // one returning false.
        AvailabilityHolder.availability = () -> true;
    }

    @After
    public void tearDown() {
        FirebaseAuth.getInstance().signOut();
        // Setting it back to null keeps the static value from reaching tests in other classes.
        AvailabilityHolder.availability = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs a new account in, creates it as the welcome screen does and stores it in the prefs. */
    private String newUser(String name) {
        // The "s5-" prefix and nanoTime suffix give every call a new uid and users document.
        String uid = "s5-" + name + "-" + System.nanoTime();
        GoogleAuthProvider.registerAccount("tok-" + uid, uid, name + " Lee", uid + "@mail.test", null);
        // Signs in directly with the credential, so the account becomes FirebaseAuth's current
        // user.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("tok-" + uid, null));
        idle();
        GoogleUserDetails details = new GoogleUserDetails();
        details.uId = uid;
        details.username = name;
        details.displayName = name + " Lee";
        details.email = uid + "@mail.test";
        details.uploadedProfileThumbnailURL = "thumb://" + name;
        // The creation result is not checked here. Idling lets the write land before any screen
        // loads the user.
        Single.create(new CreateNewUserSingle(new FirebaseProvider(), details)).subscribe();
        idle();
        SessionPrefs prefs = new SessionPrefs(app);
        // Screens take the acting user's id, name, display name and thumbnail from these prefs, so
        // they must match the created account.
        prefs.editor.putString("UserId", uid).putString("UserName", name).putString("displayName", name + " Lee")
                .putString("TPPDU", "thumb://" + name).commit();
        return uid;
    }

    private PostModel newPost(String me, String title) {
        String postId = String.valueOf(System.nanoTime());
        return newPost(me, title, postId, "file:///photo/" + postId, "file:///thumb/" + postId);
    }

    private PostModel newPost(String me, String title, String postId, String photo, String thumb) {
        PostModel post = new PostModel();
        post.postId = postId;
        post.photoURL = photo;
        post.photoThumbnailURL = thumb;
        post.title = title;
        post.postedByUserID = me;
        NewPostViewModel viewModel = new NewPostViewModel(app);
        // createPost writes the post, and newPostLiveData must turn true for the helper to return.
        viewModel.createPost(post);
        idle();
        assertTrue(viewModel.newPostLiveData.getValue());
        return post;
    }

    private List<Map<String, Object>> allPosts(String uid) {
        // Reads the user's stored allPosts list. The offline test expects it empty rather than
        // missing for a freshly created user.
        return (List<Map<String, Object>>) db.collection("users").document(uid).collection("posts").document("allPosts")
                .get().getResult().get("list");
    }

    @Test
    public void myProfileShowsMyPosts() {
        String me = newUser("owner");
        newPost(me, "Beach");
        MyProfileViewModel viewModel = new MyProfileViewModel(app);
        // This static flag is set before loading and never reset, so it stays on for later tests
        // in the same process.
        SharedState.enabled = true;
        viewModel.loadProfile();
        idle();
        assertEquals("owner", viewModel.profileLiveData.getValue().username);
        assertEquals(1, viewModel.postsLiveData.getValue().size());
        assertEquals("Beach", viewModel.postsLiveData.getValue().get(0).title);
    }

    @Test
    public void newPostUploadsThePhotoAndAppearsInAllPostsAndDiscover() throws Exception {
        String me = newUser("poster");
        File image = new File(app.getCacheDir(), "pick" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real 400 by 300 PNG lets the screen decode the picked image.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Counts the streams of the picked image that the content resolver hands out and are not closed yet.
        AtomicInteger open = new AtomicInteger();
        // Routes every content-resolver open of this Uri through the counter, so the final check
        // sees any stream left unclosed.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(Uri.fromFile(image), () -> {
            open.incrementAndGet();
            try {
                return new FileInputStream(image) {
                    @Override
                    public void close() throws IOException {
                        open.decrementAndGet();
                        super.close();
                    }
                };
            } catch (FileNotFoundException e) {
                // The supplier cannot throw a checked exception, so a missing file fails the test
                // as an AssertionError.
                throw new AssertionError(e);
            }
        });
        Intent intent = new Intent(app, NewPost.class).putExtra("uriOfTheImageToBePosted", Uri.fromFile(image).toString());
        NewPost screen = Robolectric.buildActivity(NewPost.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.field_Title)).setText("Hills");
        screen.findViewById(R.id.shareButton).performClick();
        idle();
        // A successful share finishes the screen.
        assertTrue(screen.isFinishing());
        List<Map<String, Object>> posts = allPosts(me);
        assertEquals("Hills", posts.get(0).get("title"));
        // The post records which discover document it was published to. That document's list must
        // contain an entry with the same postId.
        String discoverId = (String) posts.get(0).get("postLocationInDiscoverCollection");
        List<Map<String, Object>> discover = (List<Map<String, Object>>) db.collection("discover").document(discoverId).get().getResult().get("list");
        boolean found = false;
        for (Map<String, Object> entry : discover) found |= posts.get(0).get("postId").equals(entry.get("postId"));
        assertTrue(found);
        // Zero means every stream the share opened on the picked image was closed again.
        assertEquals(0, open.get());
    }

    @Test
    public void newPostWithoutNetworkUploadsNothing() {
        String me = newUser("offline");
        AvailabilityHolder.availability = () -> false;
        // The path points at no file. The network check fails first, so it is never read.
        Intent intent = new Intent(app, NewPost.class).putExtra("uriOfTheImageToBePosted", "file:///none.png");
        NewPost screen = Robolectric.buildActivity(NewPost.class, intent).setup().get();
        screen.findViewById(R.id.shareButton).performClick();
        idle();
        assertEquals("No Internet Access. Please check your connection", ShadowToast.getTextOfLatestToast());
        assertTrue(allPosts(me).isEmpty());
    }

    private Uri photo() throws Exception {
        File image = new File(app.getCacheDir(), "pick" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(image);
    }

    @Test
    public void aFailedPhotoUploadClosesTheDialogAndSaysSo() throws Exception {
        newUser("unlucky");
        Intent intent = new Intent(app, NewPost.class).putExtra("uriOfTheImageToBePosted", photo().toString());
        NewPost screen = Robolectric.buildActivity(NewPost.class, intent).setup().get();
        // Signing out after the screen is built makes the upload fail once share is pressed.
        FirebaseAuth.getInstance().signOut();
        screen.findViewById(R.id.shareButton).performClick();
        idle();
        // The progress dialog must be dismissed, not left showing, when the upload fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Upload Failed. Please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editProfileSavesTheChangedFields() {
        String me = newUser("editor");
        EditMyProfile screen = Robolectric.buildActivity(EditMyProfile.class).setup().get();
        idle();
        // Save stays hidden until a field differs from the loaded profile.
        assertEquals(View.GONE, screen.saveButton.getVisibility());
        screen.field_Name.setText("Eddie");
        screen.field_Bio.setText("Hello there");
        assertEquals(View.VISIBLE, screen.saveButton.getVisibility());
        screen.saveButton.performClick();
        idle();
        // Saving updates both the users document and the displayName cached in prefs.
        Map<String, Object> user = db.collection("users").document(me).get().getResult().getData();
        assertEquals("Eddie", user.get("displayName"));
        assertEquals("Hello there", user.get("bio"));
        assertEquals("Eddie", new SessionPrefs(app).getDisplayName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void editProfileWithoutItsUserRecordSaysSoAndCloses() {
        // The account is signed in but never created, so its users document does not exist.
        String uid = "s5-lost-" + System.nanoTime();
        GoogleAuthProvider.registerAccount("tok-" + uid, uid, "Lost", uid + "@mail.test", null);
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("tok-" + uid, null));
        idle();
        EditMyProfile screen = Robolectric.buildActivity(EditMyProfile.class).setup().get();
        idle();
        assertEquals("Unable to load your profile", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFailedProfilePictureUploadClosesTheDialogAndSaysSo() throws Exception {
        newUser("sitter");
        EditMyProfile screen = Robolectric.buildActivity(EditMyProfile.class).setup().get();
        idle();
        screen.field_ChangeProfilePhoto.performClick();
        // Answers the crop request with RESULT_OK and a croppedImage extra holding a real PNG, as
        // if the picker had returned it.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("croppedImage", photo().toString()));
        // The user has no stored picture yet, so the old one cannot be replaced.
        screen.saveButton.performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Upload Failed. Please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followersListShowsTheNewFollower() {
        String them = newUser("star");
        String me = newUser("fan");
        // The fan is the current user, so the follow is recorded as the fan following the star.
        Single.create(new FollowUserSource<>(new UserRepository(), new UserModel(them, "star", "star Lee", "thumb://star"),
                new UserModel("", "fan", "fan Lee", "thumb://fan"))).subscribe();
        idle();
        FollowListViewModel viewModel = new FollowListViewModel(app);
        // The star's followers list must hold exactly the fan.
        viewModel.loadFollowers(them);
        idle();
        assertEquals(1, viewModel.usersList.getValue().size());
        assertEquals(me, viewModel.usersList.getValue().get(0).uId);
    }

    @Test
    public void editPostSavesTheNewTitleAndReturnsTheModel() {
        String me = newUser("writer");
        PostModel post = newPost(me, "Old title");
        // The post is passed as a Serializable extra under "ClickedPostData", the key EditPost and
        // ViewPost both read.
        Intent intent = new Intent(app, EditPost.class).putExtra("ClickedPostData", post);
        EditPost screen = Robolectric.buildActivity(EditPost.class, intent).setup().get();
        screen.titleField.setText("New title");
        // Updating writes the title into allPosts, returns the edited model as "editedPostModel"
        // with RESULT_OK, and finishes.
        screen.getUpdatePostButton().performClick();
        idle();
        assertEquals("New title", allPosts(me).get(0).get("title"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("New title", ((PostModel) shadowOf(screen).getResultIntent().getSerializableExtra("editedPostModel")).title);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void editPostWithoutChangesClosesAtOnce() {
        String me = newUser("idle");
        Intent intent = new Intent(app, EditPost.class).putExtra("ClickedPostData", newPost(me, "Same"));
        EditPost screen = Robolectric.buildActivity(EditPost.class, intent).setup().get();
        // An unchanged post leaves hasUnsavedChanges false, so back finishes at once and sets no
        // result intent.
        assertFalse(screen.hasUnsavedChanges);
        screen.findViewById(R.id.backImage).performClick();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getResultIntent());
    }

    private Map<String, Object> interactions(PostModel post) {
        // Reads the likesAndComments document that holds a post's likes and comments arrays.
        return db.collection("users").document(post.postedByUserID).collection("likesAndComments").document(post.postId).get().getResult().getData();
    }

    /** A post of author, stored with real Storage files, loved 3 times by a fan who commented "Wow". */
    private PostModel seededPost(String author) throws Exception {
        String postId = String.valueOf(System.nanoTime());
        String[] urls = new String[2];
        // Two empty files are uploaded under the author's post path. Their download URLs become
        // the post's photo and thumbnail URLs.
        for (int i = 0; i < 2; i++) {
            File file = new File(app.getCacheDir(), "photo" + i + System.nanoTime());
            new FileOutputStream(file).close();
            StorageReference ref = FirebaseStorage.getInstance().getReference("users/" + author + "/posts/" + postId + "/photo" + i + ".jpg");
            ref.putFile(Uri.fromFile(file));
            idle();
            urls[i] = ref.getDownloadUrl().getResult().toString();
        }
        // The post keeps the nanoTime id used in the Storage paths above.
        PostModel post = newPost(author, "Lake", postId, urls[0], urls[1]);
        HashMap<String, Object> like = new HashMap<>();
        // One like entry with likeCount 3 yields "3 Loves" on the post. The fan is not the viewing
        // user in any test.
        like.put("id", "s5-fan"); like.put("name", "fan"); like.put("thumb", ""); like.put("likeCount", 3);
        HashMap<String, Object> comment = new HashMap<>();
        comment.put("id", "s5-fan"); comment.put("name", "fan"); comment.put("thumb", ""); comment.put("commentText", "Wow"); comment.put("datePosted", "1");
        // update fails on a missing document, so this depends on createPost having made the
        // likesAndComments document. arrayUnion appends the like and comment to its arrays.
        db.collection("users").document(author).collection("likesAndComments").document(post.postId)
                .update("likes", FieldValue.arrayUnion(like), "comments", FieldValue.arrayUnion(comment));
        idle();
        return post;
    }

    private static ViewPost open(ActivityController<ViewPost> controller) {
        // Idling after setup lets the post's asynchronous loads reach the views before tests read
        // them.
        ViewPost screen = controller.setup().get();
        idle();
        return screen;
    }

    private static ActivityController<ViewPost> viewPost(PostModel post) {
        // The controller is returned unstarted, so a test can later drive its lifecycle, for
        // example with pause().
        return Robolectric.buildActivity(ViewPost.class, new Intent(RuntimeEnvironment.getApplication(), ViewPost.class).putExtra("ClickedPostData", post));
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    @Test
    public void viewingAPostShowsItsLovesCommentsAndOwner() throws Exception {
        String author = newUser("painter");
        PostModel post = seededPost(author);
        newUser("visitor");
        ViewPost screen = open(viewPost(post));
        assertEquals("Lake", ((TextView) screen.findViewById(R.id.postTitle)).getText().toString());
        assertEquals("painter Lee", ((TextView) screen.findViewById(R.id.postedByName)).getText().toString());
        assertEquals("3 Loves", screen.getTotalLovesCountText().getText().toString());
        // The visitor has given no loves, so only the total shows the seeded 3.
        assertEquals("0 Loves", screen.getLikesFromMeCountText().getText().toString());
        // Comment rows read as the commenter's name, a colon and space, then the text.
        assertEquals("fan: Wow", ((TextView) screen.commentsList.getChildAt(0)).getText().toString());
        // Clicking a comment row opens the commenter's profile page.
        screen.commentsList.getChildAt(0).performClick();
        assertEquals("com.evdera.games.xuserprofile.ProfilePage.ProfilePage", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lovesAreCountedAndWrittenWhenLeavingWithANotification() throws Exception {
        String author = newUser("singer");
        PostModel post = seededPost(author);
        String me = newUser("lover");
        ActivityController<ViewPost> controller = viewPost(post);
        ViewPost screen = open(controller);
        screen.findViewById(R.id.loveButton).performClick();
        screen.findViewById(R.id.loveButton).performClick();
        // Two clicks add to the seeded 3, giving a total of 5 and 2 from me. Nothing is written
        // yet.
        assertEquals("5 Loves", screen.getTotalLovesCountText().getText().toString());
        assertEquals("2 Loves", screen.getLikesFromMeCountText().getText().toString());
        // Pausing the screen writes the loves and notifies the author.
        controller.pause();
        idle();
        List<Map<String, Object>> likes = (List<Map<String, Object>>) interactions(post).get("likes");
        assertEquals(2, likes.size());
        // The seeded fan's like stays at index 0, so my entry is appended at index 1 with
        // likeCount 2.
        assertEquals(me, likes.get(1).get("id"));
        assertEquals(2, ((Number) likes.get(1).get("likeCount")).intValue());
        List<Map<String, Object>> notes = (List<Map<String, Object>>) db.collection("users").document(author)
                .collection("notifications").document("allNotifications").get().getResult().get("list");
        // The newest notification is the LIKE, recording the 2 loves given.
        Map<String, Object> note = notes.get(notes.size() - 1);
        assertEquals("LIKE", note.get("type"));
        assertEquals(2, ((Number) note.get("noOfLikesGiven")).intValue());
    }

    @Test
    public void commentIsPostedThenItsWriterRemovesIt() throws Exception {
        PostModel post = seededPost(newUser("host"));
        newUser("talker");
        ViewPost screen = open(viewPost(post));
        screen.findViewById(R.id.commentButton).performClick();
        Dialog composer = ShadowDialog.getLatestDialog();
        ((EditText) composer.findViewById(R.id.commentBox)).setText("Nice one");
        // Posting appends the comment after the seeded "Wow", at index 1, and adds a second row to
        // the list.
        click(composer, R.id.button_PostComment);
        List<Map<String, Object>> comments = (List<Map<String, Object>>) interactions(post).get("comments");
        assertEquals("Nice one", comments.get(1).get("commentText"));
        assertEquals(2, screen.commentsList.getChildCount());

        // A long click on my own comment opens options. Remove, then confirming, deletes it from
        // both the document and the list.
        screen.commentsList.getChildAt(1).performLongClick();
        click(ShadowDialog.getLatestDialog(), R.id.option_RemoveThisComment);
        click(ShadowDialog.getLatestDialog(), R.id.buttonRemove);
        comments = (List<Map<String, Object>>) interactions(post).get("comments");
        assertEquals(1, comments.size());
        assertEquals("Wow", comments.get(0).get("commentText"));
        assertEquals(1, screen.commentsList.getChildCount());
    }

    @Test
    public void otherPeoplesCommentsCannotBeRemovedByAVisitor() throws Exception {
        PostModel post = seededPost(newUser("keeper"));
        newUser("guest");
        ViewPost screen = open(viewPost(post));
        // The only comment belongs to the seeded fan, neither the post's author nor the guest, so
        // removal is hidden and only visiting the profile is offered.
        screen.commentsList.getChildAt(0).performLongClick();
        Dialog options = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, options.findViewById(R.id.option_RemoveThisComment).getVisibility());
        assertEquals(View.VISIBLE, options.findViewById(R.id.option_VisitProfile).getVisibility());
    }

    @Test
    public void ownerEditsFromThePostOptionsThenDeletesThePost() throws Exception {
        String me = newUser("cleaner");
        PostModel post = seededPost(me);
        ViewPost screen = open(viewPost(post));
        screen.findViewById(R.id.postOptionsButton).performClick();
        // The owner's options offer editing, which starts EditPost with the same post model.
        click(ShadowDialog.getLatestDialog(), R.id.option_EditPost);
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditPost.class.getName(), edit.getComponent().getClassName());
        assertEquals(post.postId, ((PostModel) edit.getSerializableExtra("ClickedPostData")).postId);

        screen.findViewById(R.id.postOptionsButton).performClick();
        // Deleting after confirmation empties allPosts, removes the post's discover entry and
        // finishes the screen.
        click(ShadowDialog.getLatestDialog(), R.id.option_DeleteThisPost);
        click(ShadowDialog.getLatestDialog(), R.id.buttonRemove);
        assertTrue(allPosts(me).isEmpty());
        List<Map<String, Object>> discover = (List<Map<String, Object>>) db.collection("discover")
                .document(post.postLocationInDiscoverCollection).get().getResult().get("list");
        for (Map<String, Object> entry : discover) assertFalse(post.postId.equals(entry.get("postId")));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aVisitorGetsOnlyTheReportOptionOnAPost() throws Exception {
        PostModel post = seededPost(newUser("artist"));
        newUser("critic");
        ViewPost screen = open(viewPost(post));
        screen.findViewById(R.id.postOptionsButton).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        // A visitor's post options hide edit and delete and show report.
        assertEquals(View.GONE, options.findViewById(R.id.option_EditPost).getVisibility());
        assertEquals(View.GONE, options.findViewById(R.id.option_DeleteThisPost).getVisibility());
        assertEquals(View.VISIBLE, options.findViewById(R.id.option_ReportThisPost).getVisibility());
    }

    @Test
    public void followFromAProfilePageShowsInTheFollowListThenUnfollowUndoesIt() {
        String them = newUser("idol");
        String me = newUser("follower");
        // The page loads the profile named by the "userID" extra, here another user's.
        ProfilePage page = Robolectric.buildActivity(ProfilePage.class, new Intent(app, ProfilePage.class).putExtra("userID", them)).setup().get();
        idle();
        assertEquals("idol Lee", page.text_DisplayName.getText().toString());
        // Follow switches the page to the unfollow panel, shows 1 follower and writes my
        // followings entry for them.
        page.buttonFollow.performClick();
        idle();
        assertEquals(View.VISIBLE, page.getUnfollowButtonPanel().getVisibility());
        assertEquals("1", page.getText_FollowersCount().getText().toString());
        assertTrue(db.collection("users").document(me).collection("followings").document(them).get().getResult().exists());

        // The followers button starts FollowList. Building it from that started intent shows the
        // list the page asked for.
        page.button_MyFollowers.performClick();
        FollowList followList = Robolectric.buildActivity(FollowList.class, shadowOf(page).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("All Followers", followList.title.getText().toString());
        assertEquals(me, FollowList.getAdapter(followList).followUsers.get(0).uId);

        // The same follow button now unfollows, switches back to the follow panel, shows 0
        // followers and removes the followings entry.
        page.buttonFollow.performClick();
        idle();
        assertEquals(View.VISIBLE, page.getFollowButtonPanel().getVisibility());
        assertEquals("0", page.getText_FollowersCount().getText().toString());
        assertFalse(db.collection("users").document(me).collection("followings").document(them).get().getResult().exists());
    }

    @Test
    public void aDeletedAccountsProfilePageSaysSoAndCloses() {
        newUser("left");
        String gone = "s5-gone-" + System.nanoTime();
        // The uid belongs to no users document, so the page shows a toast and finishes.
        ProfilePage page = Robolectric.buildActivity(ProfilePage.class, new Intent(app, ProfilePage.class).putExtra("userID", gone)).setup().get();
        idle();
        assertEquals("Unable to open this profile", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aRecreatedProfilePageRepeatsNoFollowAndNoChat() {
        String them = newUser("band");
        newUser("fan2");
        ActivityController<ProfilePage> controller = Robolectric.buildActivity(ProfilePage.class, new Intent(app, ProfilePage.class).putExtra("userID", them)).setup();
        idle();
        controller.get().buttonFollow.performClick();
        idle();
        // Chat starts PersonalChat from the original page instance.
        controller.get().buttonChat.performClick();
        idle();
        assertEquals(PersonalChat.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());

        // The recreated page must start no activity on its own, so the chat is not reopened.
        ProfilePage page = controller.recreate().get();
        idle();
        assertNull(shadowOf(page).getNextStartedActivity());
        // After recreation the follow is not repeated, and this click leaves them out of
        // SharedState.myFollowings.
        page.buttonFollow.performClick();
        idle();
        assertFalse(SharedState.myFollowings.contains(them));
    }

    @Test
    public void myProfileTabListsMyPostsAndOpensOneAndEndsACancelledPick() {
        String me = newUser("tab");
        PostModel post = newPost(me, "Garden");
        SharedState.enabled = true;
        // With the static view model cleared, the fragment creates its own, which the final checks
        // read from Home.
        Home.profileViewModel = null;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyProfileFragment fragment = new MyProfileFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        assertEquals("tab Lee", fragment.text_DisplayName.getText().toString());
        assertEquals("1", fragment.text_Posts.getText().toString());
        assertEquals(1, fragment.postAdapter.getItemCount());
        // Invoking the adapter's click listener directly with the model opens ViewPost carrying
        // that post.
        fragment.postAdapter.clickListener.invoke(post);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(ViewPost.class.getName(), open.getComponent().getClassName());
        assertEquals(post.postId, ((PostModel) open.getSerializableExtra("ClickedPostData")).postId);

        // A cancelled pick ends the flow; the page's observers go with its view.
        shadowOf(host).clearNextStartedActivities();
        // The new-post button starts a pick for a result. A cancelled result must start nothing
        // further.
        fragment.newPostButton.performClick();
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(host).getNextStartedActivityForResult());
        // Removing the fragment destroys its view, and the view model's LiveData must be left with
        // no observers.
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertFalse(Home.profileViewModel.profileLiveData.hasObservers());
        assertFalse(Home.profileViewModel.postsLiveData.hasObservers());
    }
}
