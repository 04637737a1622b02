/*
 * Builds a Single that makes the signed-in user follow another user. On subscribe it turns both
 * profiles into maps, prepares a FOLLOW notification, and commits five Firestore writes in one
 * batch, so either all of them apply or none do. The batch's outcome goes on the main thread to
 * FollowSuccessListener, which emits true, or to FollowFailureListener, which emits the exception.
 * Nothing is written until subscription, and each new subscription runs the whole batch again.
 */
package app.chat.firebase;

import app.chat.model.NotificationModel;
import app.chat.model.UserModel;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Map;
import java.util.concurrent.Executor;

/// Makes the current user follow another user and notifies the followed user
public final class FollowUserSource<T> implements io.reactivex.SingleOnSubscribe<Boolean> {
    public final UserRepository firebaseHelper;
    /**
     * followUserModel supplies the target's uId for document paths and the map stored in my
     * followings; myUserModel supplies the map stored in their followers plus the name and
     * thumbnail shown in the notification.
     */
    public final UserModel followUserModel, myUserModel;

    public FollowUserSource(UserRepository helper, UserModel followUser, UserModel myUser) {
        firebaseHelper = helper;
        followUserModel = followUser;
        myUserModel = myUser;
    }

    @Override
    public final void subscribe(io.reactivex.SingleEmitter<Boolean> emitter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emitter, "emitter");
        // The follower id comes from the auth session, not from myUserModel.uId; with no signed-in
        // user this throws before any write, and Single.create turns that into the Single's error.
        final String myUserId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Each map holds only username, displayName and profileThumbnailURL, with nulls turned
        // into empty strings; the batch function captures these final locals.
        final Map<?, ?> followUserMap = followUserModel.toMap();
        final Map<?, ?> myUserMap = myUserModel.toMap();
        //set up notification
        final NotificationModel notification = new NotificationModel();
        notification.setType(NotificationModel.NotificationType.FOLLOW.toString());
        notification.setFollowerId(myUserId);
        notification.setFollowerName(myUserModel.username);
        notification.setFollowerProfilePicture(myUserModel.profileThumbnailURL);
        notification.setPostId("");
        notification.setPostPreviewURL("");
        // Replaces the constructor's timestamp with the time of this subscription.
        notification.timestamp = System.currentTimeMillis();

        //now create references
        final com.google.firebase.firestore.DocumentReference myUserDocRef = UserRepository.getFirestore(firebaseHelper).collection("users").document(myUserId);
        final com.google.firebase.firestore.DocumentReference followUserDocRef = UserRepository.getFirestore(firebaseHelper).collection("users").document(followUserModel.uId);
        // Both subcollection documents are keyed by the other user's id, so following the same
        // user twice overwrites the same two documents instead of adding more.
        final com.google.firebase.firestore.DocumentReference followingDocRef = UserRepository.getFirestore(firebaseHelper).collection("users").document(myUserId).collection("followings").document(followUserModel.uId);
        final com.google.firebase.firestore.DocumentReference followersDocRef = UserRepository.getFirestore(firebaseHelper).collection("users").document(followUserModel.uId).collection("followers").document(myUserId);
        // All of the followed user's notifications share this one fixed document, held as an array
        // in its list field.
        final com.google.firebase.firestore.DocumentReference notificationsDocRef = UserRepository.getFirestore(firebaseHelper).collection("users").document(followUserModel.uId).collection("notifications").document("allNotifications");
        //write everything in one batch
        com.google.android.gms.tasks.Task<Void> task =
                UserRepository.getFirestore(firebaseHelper).runBatch(new com.google.firebase.firestore.WriteBatch.Function() {
                    @Override
                    public final void apply(com.google.firebase.firestore.WriteBatch batch) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(batch, "it");
                        //add other user node to 'my followings' collection
                        batch.set(followingDocRef, followUserMap);
                        //add my user node to 'other user's followers' collection
                        batch.set(followersDocRef, myUserMap);
                        //add each user's id to the other's list
                        batch.update(myUserDocRef, "followingsList", com.google.firebase.firestore.FieldValue.arrayUnion(followUserModel.uId));
                        // arrayUnion adds an id only if it is absent, so repeated follows leave
                        // each list free of duplicates. The notification map includes its
                        // timestamp, so each follow adds a new entry to list. update fails when a
                        // target document doesn't exist, and that fails the whole batch.
                        batch.update(followUserDocRef, "followersList", com.google.firebase.firestore.FieldValue.arrayUnion(myUserId));
                        //update notification object
                        batch.update(notificationsDocRef, "list", com.google.firebase.firestore.FieldValue.arrayUnion(notification.toMap()));
                    }
                });
        // Listeners run on the main thread, so the Single's success or error is emitted there,
        // whatever thread subscribe ran on.
        Executor executor = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor, new FollowSuccessListener<>(emitter));
        // A finished task either succeeds or fails, so the emitter gets at most one terminal event
        // from these two listeners.
        task.addOnFailureListener(executor, new FollowFailureListener(emitter));
    }
}
