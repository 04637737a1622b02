/*
 * Replaces one post inside the signed-in user's allPosts document and reports the outcome through
 * an RxJava Single. A Firestore transaction reads the stored list, swaps the matching entry for
 * post.toMap() and writes the whole list back. EmitTrueOnSuccess and EmitErrorOnFailure then turn
 * the transaction result into true or an error.
 */
package app.chat.firebase

import app.chat.model.PostModel
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.util.ArrayList

internal class AllPostsUpdater<T>(private val firestoreProvider: FirebaseHolder, private val post: PostModel) :
    SingleOnSubscribe<Boolean> {
    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        val userId = FirebaseAuth.getInstance().currentUser!!.uid
        val allPostDoc = firestoreProvider.firestore.collection("users").document(userId)
            .collection("posts").document("allPosts")
        firestoreProvider.firestore.runTransaction { transaction ->
            try {
                val data = transaction[allPostDoc].data
                val list = data!!["list"] as ArrayList<*>
                val newList = mutableListOf<MutableMap<String, Any>>()
                list.forEach { p ->
                    var postObj = p as MutableMap<String, Any>
                    // Entries are matched by postId alone, so the order is kept. With three
                    // entries where the second matches, positions 0 and 2 stay as read and
                    // position 1 holds the new map.
                    if (postObj["postId"] as String == post.postId) {
                        postObj = post.toMap() as MutableMap<String, Any>
                    }
                    newList.add(postObj)
                }
                transaction.update(allPostDoc, "list", newList)
            } catch (e: Exception) {
                emitter.onError(e)
            }

        }.addOnSuccessListener(EmitTrueOnSuccess<Any>(emitter))
            .addOnFailureListener(EmitErrorOnFailure(emitter))

    }
}
