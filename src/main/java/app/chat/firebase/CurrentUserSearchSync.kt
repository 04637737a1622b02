/*
 * Rewrites the signed-in user's document and swaps that user's entry in a shared searchable list,
 * all in one Firestore transaction, and exposes the outcome as an RxJava Single of Boolean.
 * subscribe gets the current uid and runs the transaction. The two nested listeners then turn the
 * task's result into onSuccess(true) or onError. Inside the transaction, users/{uid} is read first
 * to learn which searchableUsers document holds the entry. After that read, the user map is
 * written, the old summary is removed and the new profile is added.
 */
package app.chat.firebase

import app.chat.model.UserRecord
import app.chat.model.UserProfile
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.Transaction
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class CurrentUserSearchSync(val provider: FirebaseProvider, val  user: UserRecord, val summary: UserProfile) : SingleOnSubscribe<Boolean> {

    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        val auth = FirebaseAuth.getInstance()
        // When no user is signed in this yields the empty string, and the check below then emits
        // an error instead of querying.
        val currentUserId = auth.currentUser?.uid?:""
        // Built from the new user record, with each null field replaced by an empty string.
        val userProfile = UserProfile(user.userId ?: "", user.username ?: "", user.displayName ?: "", user.profilePictureURL ?: "", user.profileThumbnailURL ?: "")

        if (currentUserId != "") {
            val currentUserProfileRef = provider.getFirestore()
                    .collection("users")
                    .document(currentUserId)
            provider.getFirestore()
                    .runTransaction(Transaction.Function<Any> { transaction ->

                        // read the current user's document id in 'searchableUsers' within the same transaction
                        val userDocument = transaction.get(currentUserProfileRef);

                        val map = userDocument.data
                        // A missing document, an absent field or a non-string value throws here,
                        // which aborts the transaction and reaches SyncFailureListener.
                        val searchableUsersDocumentId = map!!["searchableUsersDocumentId"] as String


                        val searchableUserProfileRef = provider.getFirestore()
                                .collection("searchableUsers")
                                .document(searchableUsersDocumentId)

                        transaction.set(currentUserProfileRef, user.toMap())
                        // arrayRemove matches by value, so summary must equal the stored entry
                        // exactly; if nothing matches, the list is left as it is and the union
                        // below still adds the new entry.
                        transaction.update(searchableUserProfileRef, "list", FieldValue.arrayRemove(summary.toMap() as Any))
                        transaction.update(searchableUserProfileRef, "list", FieldValue.arrayUnion(userProfile.toMap() as Any))

                        transaction
                    })
                    .addOnSuccessListener(SyncSuccessListener(emitter))
                    .addOnFailureListener(SyncFailureListener(emitter))

        }else {
            emitter.onError(Exception("No current user found"))
        }

    }


    class SyncSuccessListener(private val emitter: SingleEmitter<Boolean>): OnSuccessListener<Any> {
        override fun onSuccess(transaction: Any?) {
            emitter.onSuccess(true)
        }
    }


    class SyncFailureListener(private val emitter: SingleEmitter<Boolean>): OnFailureListener {
        override fun onFailure(exception: Exception) {
            emitter.onError(exception)
        }
    }
}
