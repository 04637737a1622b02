/*
 * Exercises the app.chat.firebase jobs on a Robolectric main looper: sign-in and user creation,
 * follow and unfollow, post upload, publishing and comments, post delete, user reads, profile
 * picture upload and the global chat writer. Each job is wrapped in an RxJava Single, Observable
 * or Completable whose emitter is fed by a Firestore task or snapshot listener. The wrapper is
 * subscribed with test() and then drained by idle(), so main-thread callbacks run before value()
 * reads the latest emission. Accounts get a nanoTime-suffixed uid, which keeps tests apart on the
 * one shared Firestore instance. The last account signed in is the current user, and later jobs
 * act as that user.
 */
package app.chat.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import app.auth.AuthViewModel;
import app.chat.model.CommentModel;
import app.chat.model.GoogleUserDetails;
import app.chat.model.NotificationModel;
import app.chat.model.GlobalChatMessage;
import app.chat.model.PostInteractions;
import app.chat.model.PostModel;
import app.chat.model.UserModel;
import app.chat.model.UserRecord;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data jobs that run through app.chat.firebase, on the Firebase stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class DataJobsTest {
    /**
     * One Firestore instance serves the direct document reads and listeners in these tests,
     * alongside the jobs under test.
     */
    private final FirebaseFirestore db = FirebaseFirestore.getInstance();

    /**
     * Runs every task queued on the main looper. Listeners here are attached with
     * TaskExecutors.MAIN_THREAD or post to the main thread, so no result arrives until this runs.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drains the looper, fails on any emitted error, and returns the newest value. With no
     * emission at all, get(-1) throws, so a silent job fails the test rather than passing.
     */
    private static <T> T value(TestObserver<T> observer) {
        idle();
        observer.assertNoErrors();
        return observer.values().get(observer.values().size() - 1);
    }

    /** Signs the account in through AuthViewModel and creates it as the welcome screen does. */
    private static GoogleUserDetails signIn(String name) {
        // The nanoTime suffix gives each call its own uid and user document, even when two tests
        // pass the same name.
        String uid = "s1-" + name + "-" + System.nanoTime();
        // The display name is built as name plus " Lee", so signIn("ann") yields "ann Lee", which
        // the first test checks.
        GoogleAuthProvider.registerAccount("tok-" + uid, uid, name + " Lee", uid + "@mail.test", null);
        AuthViewModel auth = new AuthViewModel();
        // The result lands in authResult only after the looper runs, hence the idle before reading
        // it.
        auth.authenticateWithToken("tok-" + uid);
        idle();
        GoogleUserDetails details = auth.authResult.getValue();
        // Username and thumbnail are set on the returned details by hand. The user check later
        // reads them back under "username" and "thumbnail".
        details.username = name;
        details.uploadedProfileThumbnailURL = "thumb://" + name;
        return details;
    }

    private static String newUser(String name) {
        GoogleUserDetails details = signIn(name);
        // Creation must emit true. The uId returned is the key of the users document the other
        // jobs read and write.
        assertTrue(value(Single.create(new CreateNewUserSingle(new FirebaseProvider(), details)).test()));
        return details.uId;
    }

    private static Uri file(String name) throws IOException {
        // The nanoTime suffix keeps "photo" and "thumb" files from different calls apart. Three
        // bytes are enough, because only the file's existence and upload matter.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + System.nanoTime());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {1, 2, 3});
        }
        return Uri.fromFile(file);
    }

    @Test
    public void signInThenNewAccountIsFoundByTheUserCheck() {
        GoogleUserDetails details = signIn("ann");
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), details.uId);
        assertEquals("ann Lee", details.displayName);
        AuthViewModel auth = new AuthViewModel();
        auth.checkIfUserExists(details.uId);
        idle();
        // optBoolean defaults to true here, so the assertion passes only if "exists" is present
        // and false, not merely missing.
        assertFalse(auth.userData.getValue().optBoolean("exists", true));

        // The same details object is written as the new user, so every field checked below comes
        // from signIn.
        assertTrue(value(Single.create(new CreateNewUserSingle(new FirebaseProvider(), details)).test()));
        auth.checkIfUserExists(details.uId);
        idle();
        JSONObject user = auth.userData.getValue();
        assertTrue(user.optBoolean("exists"));
        assertEquals("ann", user.optString("username"));
        assertEquals(details.uId, user.optString("userId"));
        assertEquals("ann Lee", user.optString("displayName"));
        assertEquals("thumb://ann", user.optString("thumbnail"));
        // fetchUser reads the same users document through UserRepository, so both read paths must
        // agree on the username.
        assertEquals("ann", value(new UserRepository().fetchUser(details.uId).test()).username);
    }

    /** Reads the follow list as FollowListViewModel does. */
    private static List<UserModel> followings(UserRepository repository, String uid) {
        // Lists the followings subcollection of uid. UserListListener turns the query snapshot
        // into UserModel entries and emits them once.
        return value(Single.<List<UserModel>>create(emitter -> UserRepository.getFirestore(repository)
                .collection("users").document(uid).collection("followings").get()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UserListListener(emitter))).test());
    }

    @Test
    public void followShowsInTheFollowListAndNotifiesThenUnfollowUndoesIt() {
        String them = newUser("them");
        String me = newUser("me");
        UserRepository repository = new UserRepository();
        UserModel themModel = new UserModel(them, "them", "them Lee", "thumb://them");
        // meModel carries an empty uId. The follower id asserted below is the signed-in "me"
        // account, which newUser made current last.
        UserModel meModel = new UserModel("", "me", "me Lee", "thumb://me");
        assertTrue(followings(repository, me).isEmpty());
        // Following must emit true before the three effects below are checked: my followings
        // entry, their followers list, and their FOLLOW notification.
        assertTrue(value(Single.create(new FollowUserSource<>(repository, themModel, meModel)).test()));

        List<UserModel> followings = followings(repository, me);
        assertEquals(1, followings.size());
        assertEquals(them, followings.get(0).uId);
        assertEquals("them", followings.get(0).username);
        // The followed user's record now lists exactly one follower, the current user.
        assertEquals(Collections.singletonList(me), value(repository.fetchUser(them).test()).followersList);
        // The notifications document is watched with a snapshot listener. value() takes the
        // snapshot current after the looper drains.
        List<NotificationModel> notifications = value(Observable.<List<NotificationModel>>create(emitter -> db.collection("users")
                .document(them).collection("notifications").document("allNotifications")
                .addSnapshotListener(new NotificationsListener<>(emitter))).test());
        assertEquals(NotificationModel.NotificationType.FOLLOW.toString(), notifications.get(0).type);
        assertEquals(me, notifications.get(0).followerId);

        // The unfollow source's value must be false, and the reread of my record below must show
        // an empty followings list.
        assertFalse(value(Single.create(new UnfollowUserSource<>(repository, themModel)).test()));
        UserRecord mine = value(repository.fetchUser(me).test());
        assertTrue(mine.followingsList.isEmpty());
    }

    @Test
    public void uploadedPostIsPublishedToMyPostsAndTakesComments() throws IOException {
        String me = newUser("poster");
        FirebaseHolder holder = new FirebaseHolder();
        // A millisecond postId becomes a path segment in both storage URLs checked below.
        String postId = String.valueOf(System.currentTimeMillis());
        // failed is the result to hand back on failure. optBoolean defaults to true, so the check
        // passes only when isFailed is written false.
        JSONObject failed = new JSONObject();
        JSONObject upload = value(Single.create(new PostPhotoUploader<>(holder, postId, "jpg", file("photo"), failed, file("thumb"))).test());
        assertFalse(upload.optBoolean("isFailed", true));
        // The path is built from the current user's uid, then posts, the postId, and a fixed file
        // name with the given extension.
        assertTrue(upload.optString("postPhotoURL").endsWith(me + "/posts/" + postId + "/PostOriginalPhoto.jpg"));
        assertTrue(upload.optString("postThumbnailURL").endsWith(me + "/posts/" + postId + "/PostThumbnail.jpg"));

        PostModel post = new PostModel();
        post.postId = postId;
        post.photoURL = upload.optString("postPhotoURL");
        post.title = "Sunset";
        post.postedByUserID = me;
        // Publishing must write the post into my allPosts list and record the discover document it
        // went to, which the empty-string check confirms.
        assertTrue(value(Single.create(new DiscoverPostSubscriber<>(holder, post)).test()));
        DocumentReference allPosts = db.collection("users").document(me).collection("posts").document("allPosts");
        // AllPostsSuccessListener maps the "allPosts" document's list into PostModel objects.
        List<PostModel> posts = value(Single.<List<PostModel>>create(emitter -> allPosts.get()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new AllPostsSuccessListener<>(emitter))).test());
        assertEquals(1, posts.size());
        assertEquals("Sunset", posts.get(0).title);
        assertFalse(posts.get(0).postLocationInDiscoverCollection.isEmpty());

        CommentModel comment = new CommentModel();
        comment.commentId = "s1-reader";
        comment.commentText = "Lovely";
        // The comment goes into the poster's likesAndComments document keyed by postId, which is
        // read back below.
        assertTrue(value(Single.create(new PostCommentObservable<>(holder, post, comment)).test()));
        PostInteractions interactions = value(Single.<PostInteractions>create(emitter -> db.collection("users").document(me)
                .collection("likesAndComments").document(postId).get()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new PostInteractionsListener<>(new PostInteractions(), emitter))).test());
        assertEquals("Lovely", interactions.comments.get(0).commentText);
        assertEquals("s1-reader", interactions.comments.get(0).commentId);
    }

    @Test
    public void aPostDeleteWhoseCommitFailsKeepsBothImages() throws IOException {
        newUser("keeper");
        FirebaseHolder holder = new FirebaseHolder();
        // The fixed postId "p1" is safe to reuse, because it sits under a freshly created user.
        JSONObject upload = value(Single.create(new PostPhotoUploader<>(holder, "p1", "jpg", file("photo"), new JSONObject(), file("thumb"))).test());
        PostModel post = new PostModel();
        post.postId = "p1";
        post.photoURL = upload.optString("postPhotoURL");
        post.photoThumbnailURL = upload.optString("postThumbnailURL");
        // This points the delete at a discover document that was never written, so its commit
        // fails.
        post.postLocationInDiscoverCollection = "gone-" + System.nanoTime();
        TestObserver<Boolean> deleted = Single.create(new PostDeleter(holder, post)).test();
        idle();
        // Beyond the error, both uploaded files must survive. The URLs parse to local paths, so
        // File.exists checks them directly.
        deleted.assertError(Exception.class);
        assertTrue(new File(Uri.parse(post.photoURL).getPath()).exists());
        assertTrue(new File(Uri.parse(post.photoThumbnailURL).getPath()).exists());
    }

    @Test
    public void userReadsAnswerAnEmptyQueryAndABlankUserForAnIncompleteOne() {
        // A query on a never-used collection returns no documents. UserItemsListener must emit an
        // empty list rather than nothing.
        TestObserver<Object> items = Single.<Object>create(emitter -> db.collection("nobody-" + System.nanoTime()).get()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UserItemsListener(emitter))).test();
        idle();
        items.assertValue(Collections.emptyList());
        String partial = "partial-" + System.nanoTime();
        // Only "username" is written, so fetchUser must fill the other string fields, shown here
        // as "" for displayName and userId.
        db.collection("users").document(partial).set(Collections.singletonMap("username", "half"));
        UserRecord user = value(new UserRepository().fetchUser(partial).test());
        assertEquals("", user.displayName);
        assertEquals("", user.userId);
    }

    @Test
    public void profilePictureUploadGivesBothUrlsAndAMissingFileGivesTheFailureResult() throws IOException {
        String me = newUser("pic");
        JSONObject failed = new JSONObject();
        // The current user here is "pic". Both URLs are built under that uid's ProfilePictures
        // folder.
        JSONObject result = value(Single.create(new ProfilePictureUploader<>(new FirebaseProvider(), file("photo"), failed, file("thumb"))).test());
        assertFalse(result.optBoolean("isFailed", true));
        assertTrue(result.optString("profilePictureURL").endsWith(me + "/ProfilePictures/ProfilePicture.jpg"));
        assertTrue(result.optString("thumbnailURL").endsWith(me + "/ProfilePictures/Thumbnail.jpg"));

        // Creating "nopic" switches the current user before the second upload.
        newUser("nopic");
        Uri missing = Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.jpg"));
        // The missing file makes the upload fail, and the job emits the very object passed as
        // failed, which assertSame checks.
        assertSame(failed, value(Single.create(new ProfilePictureUploader<>(new FirebaseProvider(), missing, failed, file("thumb"))).test()));
    }

    @Test
    public void globalChatMessageReachesTheChatListener() {
        newUser("chatter");
        DocumentReference chats = db.collection("globalChats").document("allGlobalChats");
        GlobalChatMessage message = new GlobalChatMessage();
        message.message = "hello " + System.nanoTime();
        message.setChatType(GlobalChatMessage.ChatType.TEXT.toString());
        // The Completable must complete once the write commits.
        TestObserver<Void> sent = Completable.create(new GlobalChatWriter(new FirestoreProvider(), message, false, 399)).test();
        idle();
        sent.assertComplete();
        // GlobalChatListener emits the whole stored list. The sent message is expected last,
        // appended after any earlier entries.
        List<GlobalChatMessage> list = value(Observable.<List<GlobalChatMessage>>create(emitter ->
                chats.addSnapshotListener(new GlobalChatListener<>(emitter))).test());
        GlobalChatMessage last = list.get(list.size() - 1);
        assertEquals(message.message, last.message);
        assertEquals("TEXT", last.chatType);
        // The expected senderId is read from the message object after sending, whatever the writer
        // left on it.
        assertEquals(message.senderId, last.senderId);
    }
}
