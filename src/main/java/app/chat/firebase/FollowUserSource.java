package app.chat.firebase;

import app.chat.model.NotificationModel;
import app.chat.model.UserModel;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Map;
import java.util.concurrent.Executor;

/// Makes the current user follow another user and notifies the followed user
public final class FollowUserSource<T> implements w.c.q<Boolean> {
    public final UserRepository firebaseHelper;
    public final UserModel followUserModel, myUserModel;

    public FollowUserSource(UserRepository helper, UserModel followUser, UserModel myUser) {
        firebaseHelper = helper;
        followUserModel = followUser;
        myUserModel = myUser;
    }

    @Override
    public final void a(w.c.o<Boolean> emitter) {
        y.j.b.e_2.e(emitter, "emitter");
        // The follower id comes from FirebaseAuth rather than myUserModel.uId, so both must name
        // the same user for the stored entries to agree.
        final String myUserId = FirebaseAuth.getInstance().f.J();
        // Both maps are built before the writes are queued, and nulls in them become empty
        // strings. The stored entries carry no uId, because the document path holds the id.
        final Map<?, ?> followUserMap = followUserModel.toMap();
        final Map<?, ?> myUserMap = myUserModel.toMap();
        //set up notification
        final NotificationModel notification = new NotificationModel();
        notification.setType(NotificationModel.NotificationType.FOLLOW.toString());
        notification.setFollowerId(myUserId);
        notification.setFollowerName(myUserModel.username);
        notification.setFollowerProfilePicture(myUserModel.profileThumbnailURL);
        // A follow notification refers to no post, so these two stay empty strings.
        notification.setPostId("");
        notification.setPostPreviewURL("");
        // This replaces the time taken in the constructor with a time just before the writes are
        // built.
        notification.timestamp = System.currentTimeMillis();

        //now create references
        final e.g.c.y.l_2 myUserDocRef = UserRepository.getFirestore(firebaseHelper).a("users").e(myUserId);
        final e.g.c.y.l_2 followUserDocRef = UserRepository.getFirestore(firebaseHelper).a("users").e(followUserModel.uId);
        // These two documents are keyed by user ids, so following the same user again targets the
        // same paths.
        final e.g.c.y.l_2 followingDocRef = UserRepository.getFirestore(firebaseHelper).a("users").e(myUserId).c("followings").e(followUserModel.uId);
        final e.g.c.y.l_2 followersDocRef = UserRepository.getFirestore(firebaseHelper).a("users").e(followUserModel.uId).c("followers").e(myUserId);
        // All notifications for the followed user share this one document, and this entry goes
        // into its "list" field.
        final e.g.c.y.l_2 notificationsDocRef = UserRepository.getFirestore(firebaseHelper).a("users").e(followUserModel.uId).c("notifications").e("allNotifications");
        //write everything in one batch
        e.g.a.b.k.j<Void> task =
                UserRepository.getFirestore(firebaseHelper).e(new e.g.c.y.j0.a() {
                    @Override
                    public final void a(e.g.c.y.j0 it) {
                        y.j.b.e_2.e(it, "it");
                        //add other user node to 'my followings' collection
                        it.a(followingDocRef, followUserMap);
                        //add my user node to 'other user's followers' collection
                        it.a(followersDocRef, myUserMap);
                        //add each user's id to the other's list
                        it.b(myUserDocRef, "followingsList", e.g.c.y.q.b(followUserModel.uId));
                        it.b(followUserDocRef, "followersList", e.g.c.y.q.b(myUserId));
                        //update notification object
                        it.b(notificationsDocRef, "list", e.g.c.y.q.b(notification.toMap()));
                    }
                });
        e.g.a.b.k.m0 taskImpl = (e.g.a.b.k.m0) task;
        Executor executor = ((e.g.a.b.k.l_2) null).a;
        // On success the emitter gets true, and on failure it gets the exception. Both listeners
        // use the same executor.
        taskImpl.i(executor, new FollowSuccessListener<>(emitter));
        taskImpl.g(executor, new FollowFailureListener(emitter));
    }
}
