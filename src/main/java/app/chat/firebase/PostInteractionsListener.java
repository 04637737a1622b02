/*
 * Fills a caller-supplied PostInteractions from a fetched document and completes the Single with
 * that same object. Likes are read first, then comments. The first failure stops all parsing, so
 * the Single always succeeds with whatever was added.
 */
package app.chat.firebase;

import app.chat.model.CommentModel;
import app.chat.model.LikeModel;
import app.chat.model.PostInteractions;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import io.reactivex.SingleEmitter;

import java.util.List;
import java.util.Map;

/**
 * Fills interactions with the "likes" and "comments" of users/{owner}/likesAndComments/{postId}
 * and emits it; a missing document or a malformed entry ends parsing.
 */
public final class PostInteractionsListener<T> implements OnSuccessListener<DocumentSnapshot> {
    public final PostInteractions interactions;
    public final SingleEmitter emitter;

    public PostInteractionsListener(PostInteractions interactions, SingleEmitter emitter) {
        this.interactions = interactions;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(DocumentSnapshot snapshot) {
        try {
            // If "likes" is missing, this throws before the comments loop, so comments stay unread
            // even when the document has them.
            for (Map<String, Object> entry : (List<Map<String, Object>>) snapshot.get("likes")) {
                LikeModel like = new LikeModel();
                like.likerId = (String) entry.get("id");
                like.likerName = (String) entry.get("name");
                like.likerThumb = (String) entry.get("thumb");
                // Read as Number, so a stored Long or Double both work; 3.0 gives 3. A missing
                // count throws and stops parsing.
                like.likeCount = ((Number) entry.get("likeCount")).intValue();
                // Entries are appended to the existing lists, so a reused PostInteractions keeps
                // whatever it already held.
                this.interactions.likes.add(like);
            }
            for (Map<String, Object> entry : (List<Map<String, Object>>) snapshot.get("comments")) {
                CommentModel comment = new CommentModel();
                comment.commentId = (String) entry.get("id");
                comment.commenterName = (String) entry.get("name");
                comment.commenterThumb = (String) entry.get("thumb");
                comment.commentText = (String) entry.get("commentText");
                comment.datePosted = (String) entry.get("datePosted");
                this.interactions.comments.add(comment);
            }
        } catch (RuntimeException e) {
            // a missing document or a malformed entry ends parsing
        }
        this.emitter.onSuccess(this.interactions);
    }
}
