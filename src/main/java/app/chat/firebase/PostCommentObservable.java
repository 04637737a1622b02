/*
 * Posts a comment as one Firestore batch when the Single is subscribed: the comment's map is
 * appended to the post's likes-and-comments document, and a COMMENT notification built from
 * comment and post goes into the post author's notification list. The Single emits true once both
 * writes commit and fails with the batch's exception otherwise.
 */
package app.chat.firebase;

import app.chat.model.CommentModel;
import app.chat.model.NotificationModel;
import app.chat.model.PostModel;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.WriteBatch;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.jvm.internal.Ref;

/**
 * Save a comment in the database.
 */
public final class PostCommentObservable<T> implements SingleOnSubscribe<Boolean> {

    public final FirebaseHolder provider;

    public final PostModel postModel;

    public final CommentModel commentModel;

    @Override
    public final void subscribe(final SingleEmitter<Boolean> emitter) {
        // Both documents live under the post author's id, not the commenter's, so the notification
        // lands with the post's owner.
        final DocumentReference likesAndCommentsDoc = FirebaseHolder.getFirestore(this.provider).collection("users").document(this.postModel.postedByUserID).collection("likesAndComments").document(this.postModel.postId);
        final DocumentReference notificationsDoc = FirebaseHolder.getFirestore(this.provider).collection("users").document(this.postModel.postedByUserID).collection("notifications").document("allNotifications");
        // Kotlin's ObjectRef boxes the notification so the anonymous batch function below can read
        // it.
        final Ref.ObjectRef<NotificationModel> notificationRef = new Ref.ObjectRef<>();
        notificationRef.element = new NotificationModel();
        notificationRef.element.setType(NotificationModel.NotificationType.COMMENT.toString());
        // The follower id field carries the comment id here, not a user id.
        notificationRef.element.setFollowerId(this.commentModel.commentId);
        notificationRef.element.setCommentText(this.commentModel.commentText);
        notificationRef.element.setFollowerName(this.commentModel.commenterName);
        notificationRef.element.setPostId(this.postModel.postId);
        notificationRef.element.setPostPreviewURL(this.postModel.photoURL);
        notificationRef.element.setFollowerProfilePicture(this.commentModel.commenterThumb);
        // Running both updates in one batch keeps comment and notification in step: neither is
        // written unless both succeed.
        FirebaseHolder.getFirestore(this.provider).runBatch(new WriteBatch.Function() {
            @Override
            public final void apply(WriteBatch batch) {
                // Each update fails the whole batch if its target document does not exist yet.
                batch.update(likesAndCommentsDoc, "comments", FieldValue.arrayUnion(commentModel.toMap()));
                batch.update(notificationsDoc, "list", FieldValue.arrayUnion(notificationRef.element.toMap()));
            }
        }).addOnSuccessListener(new PostCommentSuccessListener<>(emitter)).addOnFailureListener(new PostCommentFailureListener(emitter));
    }

    public PostCommentObservable(FirebaseHolder provider, PostModel postModel,
        CommentModel commentModel) {
        this.provider = provider;
        this.postModel = postModel;
        this.commentModel = commentModel;
    }
}
