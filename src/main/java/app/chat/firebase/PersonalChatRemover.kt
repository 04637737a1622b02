/*
 * Deletes a personal chat between the signed-in user and another user as one Firestore
 * transaction, wrapped in an RxJava Completable. subscribe builds both users' personalChats
 * references and runs PersonalChatTransaction. That transaction always deletes the caller's copy
 * and deletes the other person's copy only when its list is empty. CompleteOnSuccess and
 * ErrorOnFailure map the outcome onto onComplete or onError.
 */
package app.chat.firebase

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Transaction
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

class PersonalChatRemover(
    private val firestoreProvider: FirebaseRepository,
    private val personalChatIdForMine: String,
    private val otherUserId: String,
    private val personalChatIdForOtherPerson: String
) :
    CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        val userId = firestoreProvider.userIdProvider.getUid()
        val myPersonalChatForThisUserRef =
            firestoreProvider.getFirestore().collection("users")
                .document(userId)
                .collection("personalChats").document(personalChatIdForMine)
        val theirPersonalChatForThisUserRef =
            firestoreProvider.getFirestore().collection("users")
                .document(otherUserId)
                .collection("personalChats")
                .document(personalChatIdForOtherPerson)

        firestoreProvider.getFirestore().runTransaction(
            PersonalChatTransaction(
                theirPersonalChatForThisUserRef,
                myPersonalChatForThisUserRef
            )
        )
            .addOnSuccessListener(CompleteOnSuccess(emitter))
            .addOnFailureListener(
                ErrorOnFailure(emitter)
            )

    }

    class PersonalChatTransaction(
        private val theirPersonalChatForThisUserRef: DocumentReference,
        private val myPersonalChatForThisUserRef: DocumentReference
    ) :
        Transaction.Function<Boolean> {
        override fun apply(transaction: Transaction): Boolean {
            // This read comes before both deletes because Firestore transactions require every
            // read to happen before any write.
            val oldTheirList = transaction[theirPersonalChatForThisUserRef]
            try {
                // If the document is missing, or its list is absent or of another type, this cast
                // fails and is caught, so the other person's chat is kept.
                val list =
                    oldTheirList["list"] as ArrayList<HashMap<String, Any?>>
                // Only an empty list deletes their copy; with one or more entries left, it stays.
                if (list.size == 0) {
                    transaction.delete(
                        theirPersonalChatForThisUserRef
                    )
                }
            } catch (e: Exception) {
                // a missing or malformed list leaves the other person's chat in place
            }
            transaction.delete(
                myPersonalChatForThisUserRef
            )

            // The returned value goes only to CompleteOnSuccess, which ignores it.
            return true
        }

    }

    class CompleteOnSuccess(val emitter: CompletableEmitter) : OnSuccessListener<Boolean> {
        override fun onSuccess(result: Boolean?) {
            emitter.onComplete()
        }

    }

    class ErrorOnFailure(val emitter: CompletableEmitter) : OnFailureListener {

        override fun onFailure(it: Exception) {
            emitter.onError(it)
        }

    }


}
