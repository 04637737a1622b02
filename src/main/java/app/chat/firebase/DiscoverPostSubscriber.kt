/*
 * Publishes a new post. It first picks or creates a bucket document in the shared discover
 * collection. Then one Firestore transaction appends the post to the user's allPosts list, creates
 * its empty likes-and-comments document and appends a summary to the chosen bucket. A failure of
 * either the discover query or the transaction reaches the Single as false.
 */
package app.chat.firebase

import app.chat.model.PostModel
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.util.ArrayList

internal class DiscoverPostSubscriber<T>(private val firestoreProvider: FirebaseHolder, private val post: PostModel) :
    SingleOnSubscribe<Boolean> {
    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        val userId = FirebaseAuth.getInstance().currentUser!!.uid
        val allPostDoc = firestoreProvider.firestore.collection("users").document(userId)
            .collection("posts").document("allPosts")
        val postDoc = firestoreProvider.firestore.collection("users").document(userId)
            .collection("likesAndComments").document(post.postId)
        val discoverCol = firestoreProvider.firestore.collection("discover")
        // These two are filled only inside the query's success listener, so everything that uses
        // them runs there.
        var discoverDoc: DocumentReference? = null
        var discoverId: String? = null
        discoverCol.get().addOnSuccessListener { snapshot ->
            if (!snapshot.isEmpty) {
                // use the first discover document that still has room
                for (document in snapshot) {
                    val map = document.data
                    val list = map!!["list"] as ArrayList<*>
                    // A bucket has room while its list holds fewer than 199 entries: a list of 198
                    // is chosen, and one of 199 is skipped.
                    if (list.size < 199) {
                        discoverId = document.id
                        break
                    }
                }
                // No existing bucket had room, so a new document with an empty list is created
                // under a generated id.
                if (discoverId == null) {
                    val doc = firestoreProvider.firestore.collection("discover")
                        .document()
                    discoverId = doc.id
                    firestoreProvider.firestore.collection("discover")
                        .document(discoverId!!).set(
                            mapOf(
                                "list" to emptyList<Any>()
                            )
                        )
                }
            } else {
                val doc = firestoreProvider.firestore.collection("discover")
                    .document()
                discoverId = doc.id
                firestoreProvider.firestore.collection("discover")
                    .document(discoverId!!).set(
                        mapOf(
                            "list" to emptyList<Any>()
                        )
                    )
            }
            discoverDoc =
                firestoreProvider.firestore.collection("discover").document(discoverId ?: "")
            // This is set before the maps are built, so both are made from the post with its
            // bucket id in place.
            post.postLocationInDiscoverCollection = discoverId!!
            val postMap = post.toMap()
            val discoverPost = post.toSummaryMap()
            firestoreProvider.firestore.runTransaction { transaction ->
                transaction.update(allPostDoc, "list", FieldValue.arrayUnion(postMap))
                transaction.set(postDoc, mapOf("likes" to emptyList<Any>(), "comments" to emptyList<Any>()))
                transaction.update(discoverDoc!!, "list", FieldValue.arrayUnion(discoverPost))
                true
            }.addOnSuccessListener { _ ->
                emitter.onSuccess(true)
            }.addOnFailureListener(EmitFalseOnFailure(emitter))
        }.addOnFailureListener(EmitFalseOnFailure(emitter))

    }

    /**
     * Turns any failure into a successful false result instead of an error, so subscribers only
     * ever receive a Boolean.
     */
    class EmitFalseOnFailure(val emitter: SingleEmitter<Boolean>) : OnFailureListener {
        override fun onFailure(exception: Exception) {
            emitter.onSuccess(false)
        }

    }
}
