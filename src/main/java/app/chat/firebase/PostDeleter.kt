/*
 * Deletes one of the signed-in user's posts and reports the result as an RxJava Single of Boolean.
 * subscribe builds references to the user's allPosts document, the post's discover document and
 * both storage images. It then runs a Firestore transaction that rewrites allPosts without the
 * post and removes the post's summary from the discover list. On commit the images are deleted and
 * the emitter gets true; a failed transaction emits its error.
 */
package app.chat.firebase

import app.chat.model.PostModel
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.Transaction
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class PostDeleter(val provider: FirebaseHolder, val post: PostModel) : SingleOnSubscribe<Boolean> {

    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        val auth = FirebaseAuth.getInstance()
        // This throws when no user is signed in; Single.create passes an exception thrown in
        // subscribe to the emitter as an error.
        val currentUserId = auth.currentUser!!.uid

        val allPostsRef = provider.getFirestore()
                .collection("users")
                .document(currentUserId)
                .collection("posts")
                .document("allPosts")

        val discoverRef = provider.getFirestore()
                .collection("discover")
                .document(post.postLocationInDiscoverCollection)

        // Both storage references are resolved before the transaction, so a URL that storage
        // cannot parse throws here and no document is touched.
        val photoReference = provider.getStorage().getReferenceFromUrl(post.photoURL)
        val photoThumbnailReference = provider.getStorage().getReferenceFromUrl(post.photoThumbnailURL)


        provider.getFirestore()
                .runTransaction(Transaction.Function<Any> { transaction ->
                    try {
                        // Get allPosts snapshot
                        val document = transaction.get(allPostsRef)
                        val map = document.data

                        val posts = map!!["list"] as ArrayList<Any>

                        val newAllPosts = ArrayList<Any>()
                        // Keeps every entry whose postId differs, so all entries with this id are
                        // dropped; for ids a, b, c and post b, the new list is a, c.
                        for (i in 0 until posts.size) {
                            // Remove this post from allPosts if it is present
                            val item = posts[i] as MutableMap<String, Any>
                            val itemPostId = item["postId"] as String
                            if (itemPostId != post.postId) {
                                newAllPosts.add(item)
                            }
                        }
                        transaction.update(allPostsRef, "list", newAllPosts)


                        // arrayRemove matches by value, so toSummaryMap must produce exactly the
                        // map stored in the discover list.
                        transaction.update(discoverRef, "list", FieldValue.arrayRemove(post.toSummaryMap() as Any?))

                    } catch (exception: Exception) {
                        throw exception
                    }
                })
                // The images are deleted only once the transaction has committed. These deletes
                // are started but not awaited, so their outcome does not affect what the emitter
                // receives.
                .addOnSuccessListener { photoReference.delete(); photoThumbnailReference.delete() }
                .addOnSuccessListener(DeleteSuccessListener(emitter))
                .addOnFailureListener(DeleteFailureListener(emitter))
    }


    class DeleteSuccessListener(private val emitter: SingleEmitter<Boolean>): OnSuccessListener<Any> {
        override fun onSuccess(transaction: Any?) {
            emitter.onSuccess(true)
        }
    }


    class DeleteFailureListener(private val emitter: SingleEmitter<Boolean>): OnFailureListener {
        override fun onFailure(exception: Exception) {
            emitter.onError(exception)
        }
    }
}
