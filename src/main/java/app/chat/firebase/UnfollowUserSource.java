/*
 * Undoes a follow in one atomic Firestore batch. Two relation documents are deleted and two id
 * lists on the user documents are trimmed. The batch outcome reaches the Single through
 * UnfollowSuccessListener, which emits false, or UnfollowFailureListener, which emits an error.
 */
package app.chat.firebase;

import app.chat.model.UserModel;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.WriteBatch;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Removes the follow relation between the current user and [followUser].
 *
 * Deletes the [followUser] document from the followings of [myUserId] and the [myUserId] document
 * from the followers of [followUser], and removes each id from the other's followingsList /
 * followersList. Emits false on success.
 */
public final class UnfollowUserSource<T> implements SingleOnSubscribe<Boolean> {

    public final UserRepository provider;

    public final UserModel followUser;

    @Override
    public final void subscribe(final SingleEmitter<Boolean> emitter) {
        // With no signed-in user, getCurrentUser() is null and this throws NullPointerException,
        // which Single.create routes to onError.
        final String myUserId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        final DocumentReference myUserDoc = UserRepository.getFirestore(provider).collection("users").document(myUserId);
        final DocumentReference followUserDoc = UserRepository.getFirestore(provider).collection("users").document(followUser.uId);
        final DocumentReference followingDoc = UserRepository.getFirestore(provider).collection("users").document(myUserId).collection("followings").document(followUser.uId);
        final DocumentReference followersDoc = UserRepository.getFirestore(provider).collection("users").document(followUser.uId).collection("followers").document(myUserId);
        // The listeners are added without an executor, so they run on the main thread.
        UserRepository.getFirestore(provider).runBatch(new WriteBatch.Function() {
            @Override
            public final void apply(WriteBatch batch) {
                // Deleting a relation document that is already gone is not an error.
                batch.delete(followingDoc);
                batch.delete(followersDoc);
                // arrayRemove drops every copy of the id and leaves the list unchanged if the id
                // is absent.
                batch.update(myUserDoc, "followingsList", FieldValue.arrayRemove(followUser.uId));
                // Like the update above, this needs its users document to exist. If either users
                // document is missing, the whole batch fails and the two deletes are not applied
                // either.
                batch.update(followUserDoc, "followersList", FieldValue.arrayRemove(myUserId));
            }
        }).addOnSuccessListener(new UnfollowSuccessListener<>(emitter)).addOnFailureListener(new UnfollowFailureListener(emitter));
    }

    public UnfollowUserSource(UserRepository provider, UserModel followUser) {
        this.provider = provider;
        this.followUser = followUser;
    }
}
