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

    public final DatabaseProvider provider;

    public final PostModel postModel;

    public final CommentModel commentModel;

    @Override
    public final void subscribe(final SingleEmitter<Boolean> emitter) {
        final DocumentReference likesAndCommentsDoc = DatabaseProvider.getFirestore(this.provider).collection("users").document(this.postModel.authorId).collection("likesAndComments").document(this.postModel.postId);
        final DocumentReference notificationsDoc = DatabaseProvider.getFirestore(this.provider).collection("users").document(this.postModel.authorId).collection("notifications").document("allNotifications");
        // The batch function reads the notification through this final holder.
        final Ref.ObjectRef<NotificationModel> notificationRef = new Ref.ObjectRef<>();
        notificationRef.element = new NotificationModel();
        notificationRef.element.setType(NotificationModel.NotificationType.COMMENT.toString());
        notificationRef.element.setAuthorId(this.commentModel.authorId);
        notificationRef.element.setText(this.commentModel.text);
        notificationRef.element.setName(this.commentModel.name);
        notificationRef.element.setPostId(this.postModel.postId);
        notificationRef.element.setPostUrl(this.postModel.url);
        notificationRef.element.setUrl(this.commentModel.url);
        // Both updates commit together. If either document is missing, the batch fails and the
        // Single errors. arrayUnion skips a comment or notification whose map equals one already
        // stored.
        DatabaseProvider.getFirestore(this.provider).runBatch(new WriteBatch.Function() {
            @Override
            public final void apply(WriteBatch it) {
                it.update(likesAndCommentsDoc, "comments", FieldValue.arrayUnion(commentModel.toMap()));
                it.update(notificationsDoc, "list", FieldValue.arrayUnion(notificationRef.element.toMap()));
            }
        }).addOnSuccessListener(new PostCommentSuccessListener<>(emitter)).addOnFailureListener(new PostCommentFailureListener(emitter));
    }

    public PostCommentObservable(DatabaseProvider provider, PostModel postModel,
        CommentModel commentModel) {
        this.provider = provider;
        this.postModel = postModel;
        this.commentModel = commentModel;
    }
}
