/*
 * Builds a new user's Firestore documents when subscribed and reports the outcome through the
 * Single. It first writes an empty searchable-users document, then runs a batch through
 * ListBatchWriter, which receives this instance, the user map and the searchable entry map.
 * ProfileSuccessListener and ProfileFailureListener also receive this instance and finish the
 * Single on the main thread. Each subscription rewrites the emitter and reference fields.
 */
package app.chat.firebase;

import app.chat.model.GoogleUserDetails;
import app.chat.model.UserRecord;
import app.chat.model.UserProfile;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.Collections;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Creates the account from the sign-in details: users/{uid}, its entry in the searchable users
 * and the user's empty posts and notifications lists. Emits true, or false on a failure.
 */
public final class CreateNewUserSingle implements SingleOnSubscribe<Boolean> {
    public final FirebaseProvider provider;
    public final GoogleUserDetails details;
    /**
     * Set at the start of subscribe and kept on the instance, because the listeners are given the
     * instance rather than the emitter.
     */
    public SingleEmitter<Boolean> emitter;
    /** users/{uid}, and its posts/allPosts and notifications/allNotifications (set to an empty list). */
    public DocumentReference userRef, postsRef, notificationsRef;

    public CreateNewUserSingle(FirebaseProvider provider, GoogleUserDetails details) {
        this.provider = provider;
        this.details = details;
    }

    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) {
        this.emitter = emitter;
        FirebaseFirestore firestore = FirebaseProvider.getFirestore(this.provider);
        GoogleUserDetails details = this.details;
        // One timestamp is used for both time arguments of UserRecord, so the two values are
        // equal.
        long now = System.currentTimeMillis();
        UserRecord user = new UserRecord(details.uId, details.username, details.displayName, details.email, details.uploadedProfilePictureURL, details.uploadedProfileThumbnailURL, now, false, now, details.uId);
        UserProfile entry = new UserProfile(details.uId, details.username, details.displayName, details.uploadedProfilePictureURL, details.uploadedProfileThumbnailURL);
        this.userRef = firestore.collection("users").document(details.uId);
        this.postsRef = this.userRef.collection("posts").document("allPosts");
        this.notificationsRef = this.userRef.collection("notifications").document("allNotifications");
        // One searchable document per user (searchableUsersDocumentId = uid), made first so that
        // the batch's update finds its list.
        DocumentReference searchableRef = firestore.collection("searchableUsers").document(details.uId);
        // This write is not awaited, so only the batch result decides what the Single emits.
        searchableRef.set(MapsKt.mapOf(new Pair<>("list", Collections.emptyList())));
        firestore.runBatch(new ListBatchWriter(this, user.toMap(), searchableRef, entry.toMap()))
            .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ProfileSuccessListener<>(this))
            .addOnFailureListener(TaskExecutors.MAIN_THREAD, new ProfileFailureListener(this));
    }
}
