/*
 * Records a love on a post when subscribed. It builds a LIKE NotificationModel from the liker and
 * the post, then runs one Firestore transaction that rewrites the post's likes array and appends
 * the notification. LikeSuccessListener and LikeFailureListener read the emitter field to end the
 * Single with true or false.
 */
package app.chat.firebase;

import app.chat.model.LikeModel;
import app.chat.model.NotificationModel;
import app.chat.model.PostModel;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.Transaction;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The love write of a post: puts the liker's entry with its new total into the likes of
 * users/{author}/likesAndComments/{postId} (replacing the liker's old entry) and adds a LIKE
 * notification for the loves just given to the author's allNotifications list.
 */
public final class LikesCommentsUpdate implements SingleOnSubscribe<Boolean> {
    public final FirebaseHolder provider;
    public final PostModel post;
    public final LikeModel like;
    public final int lovesGiven;
    public SingleEmitter<Boolean> emitter;
    public DocumentReference notificationsRef;
    public DocumentReference likesAndCommentsRef;

    public LikesCommentsUpdate(FirebaseHolder provider, PostModel post, LikeModel like, int lovesGiven) {
        this.provider = provider;
        this.post = post;
        this.like = like;
        this.lovesGiven = lovesGiven;
    }

    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) {
        this.emitter = emitter;
        // Both references sit under the post author's user document, not the liker's.
        this.likesAndCommentsRef = FirebaseHolder.getFirestore(provider).collection("users").document(post.postedByUserID).collection("likesAndComments").document(post.postId);
        this.notificationsRef = FirebaseHolder.getFirestore(provider).collection("users").document(post.postedByUserID).collection("notifications").document("allNotifications");
        final NotificationModel notification = new NotificationModel();
        notification.setType(NotificationModel.NotificationType.LIKE.toString());
        notification.setFollowerId(like.likerId);
        notification.setFollowerName(like.likerName);
        notification.setFollowerProfilePicture(like.likerThumb);
        notification.setPostId(post.postId);
        notification.setPostPreviewURL(post.photoURL);
        notification.noOfLikesGiven = lovesGiven;
        // Firestore may run apply more than once if the document it read changes meanwhile. Apply
        // therefore rebuilds newLikes from scratch on each run and only reads the captured like
        // and notification.
        FirebaseHolder.getFirestore(provider).runTransaction(new Transaction.Function<Object>() {
            @Override
            public Object apply(Transaction transaction) throws com.google.firebase.firestore.FirebaseFirestoreException {
                List<Map<String, Object>> likes = (List<Map<String, Object>>) transaction.get(likesAndCommentsRef).get("likes");
                ArrayList<Object> newLikes = new ArrayList<>();
                if (likes != null) {
                    for (Map<String, Object> entry : likes) {
                        // Every entry whose "id" equals the liker's id is dropped, then the new
                        // map is appended. For likes [A, B] and liker A, the result is [B, A-new].
                        if (!like.likerId.equals(entry.get("id"))) {
                            newLikes.add(entry);
                        }
                    }
                }
                newLikes.add(like.toMap());
                // update needs the document to exist, so a post without a likesAndComments or
                // notifications document fails the transaction, and the Single emits false.
                transaction.update(likesAndCommentsRef, "likes", newLikes);
                // arrayUnion skips a map equal to one already in the list, so an identical
                // notification is not stored twice.
                transaction.update(notificationsRef, "list", FieldValue.arrayUnion(notification.toMap()));
                return null;
            }
        }).addOnSuccessListener(new LikeSuccessListener<>(this)).addOnFailureListener(new LikeFailureListener(this));
    }
}
