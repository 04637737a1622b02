/*
 * Bridges a snapshot listener on a notifications document to an Observable of NotificationModel
 * lists. Each snapshot is parsed afresh into the whole list. A listener error ends the stream with
 * onError, and later snapshots are not delivered.
 */
package app.chat.firebase;

import app.chat.model.NotificationModel;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns each snapshot of users/{uid}/notifications/allNotifications into the list of its "list"
 * entries; a malformed entry ends parsing and the entries read so far are emitted.
 */
public final class NotificationsListener<T> implements EventListener<DocumentSnapshot> {
    public final ObservableEmitter<List<NotificationModel>> emitter;

    public NotificationsListener(ObservableEmitter<List<NotificationModel>> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onEvent(DocumentSnapshot snapshot, FirebaseFirestoreException exception) {
        if (exception != null) {
            this.emitter.onError(exception);
            return;
        }
        List<NotificationModel> notifications = new ArrayList<>();
        try {
            // A missing document or a missing "list" field gives null here, and iterating it
            // throws, so an empty list is emitted.
            for (Map<String, Object> entry : (List<Map<String, Object>>) snapshot.get("list")) {
                NotificationModel notification = new NotificationModel();
                notification.setType((String) entry.get("type"));
                // A timestamp not stored as a whole number fails this cast, which drops this entry
                // and every later one.
                notification.timestamp = (Long) entry.get("timestamp");
                notification.followerId = (String) entry.get("followerId");
                notification.setFollowerName((String) entry.get("followerName"));
                notification.setFollowerProfilePicture((String) entry.get("followerProfilePicture"));
                notification.setPostId((String) entry.get("postId"));
                notification.setPostPreviewURL((String) entry.get("postPreviewURL"));
                // Read as Number, so a stored Long or Double both work; 3.0 gives 3. A missing
                // count throws and stops parsing at this entry.
                notification.noOfLikesGiven = ((Number) entry.get("noOfLikesGiven")).intValue();
                notification.commentText = (String) entry.get("commentText");
                notifications.add(notification);
            }
        } catch (RuntimeException e) {
            // a missing document or a malformed entry ends parsing
        }
        this.emitter.onNext(notifications);
    }
}
