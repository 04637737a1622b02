/*
 * Converts a fetched posts document into a list of PostModel and completes the given Single with
 * it. Each map in the "list" array becomes one post, copied field by field. Parsing stops at the
 * first failure, and whatever was collected is still emitted, so this listener never ends the
 * Single with an error.
 */
package app.chat.firebase;

import app.chat.model.PostModel;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Emits the posts of a users/{uid}/posts/allPosts "list"; a missing document or a malformed entry
 * ends parsing and the posts read so far are emitted.
 */
public final class AllPostsSuccessListener<T> implements OnSuccessListener<DocumentSnapshot> {
    public final SingleEmitter emitter;

    public AllPostsSuccessListener(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(DocumentSnapshot snapshot) {
        ArrayList<PostModel> posts = new ArrayList<>();
        try {
            // A missing document or a missing "list" gives null here, and iterating it throws
            // NullPointerException, so the emitted list is empty.
            for (Map<String, Object> entry : (List<Map<String, Object>>) snapshot.get("list")) {
                PostModel post = new PostModel();
                post.postId = (String) entry.get("postId");
                post.photoURL = (String) entry.get("photoURL");
                post.photoThumbnailURL = (String) entry.get("photoThumbnailURL");
                post.photoAspectRatio = (String) entry.get("photoAspectRatio");
                post.title = (String) entry.get("title");
                post.description = (String) entry.get("description");
                post.locationPlace = (String) entry.get("locationPlace");
                post.locationCountry = (String) entry.get("locationCountry");
                post.postedByUsername = (String) entry.get("postedByUsername");
                post.postedByDisplayName = (String) entry.get("postedByDisplayName");
                post.postedByProfileThumbnail = (String) entry.get("postedByProfileThumbnail");
                post.postedByUserID = (String) entry.get("postedByUserID");
                // Firestore returns whole numbers as Long, so a date stored any other way throws
                // ClassCastException and parsing stops at this entry.
                post.postedOnDate = (Long) entry.get("postedOnDate");
                post.postLocationInDiscoverCollection = (String) entry.get("postLocationInDiscoverCollection");
                // A post is added only after all its fields are read, so a bad entry is never
                // half-filled. For five entries with the third malformed, posts one and two are
                // emitted.
                posts.add(post);
            }
        } catch (RuntimeException e) {
            // a missing document or a malformed entry ends parsing
        }
        this.emitter.onSuccess(posts);
    }
}
