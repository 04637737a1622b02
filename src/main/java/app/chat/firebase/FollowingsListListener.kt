/*
 * Turns a Firestore document snapshot into its followingsList for a Single, and falls back to an
 * empty list on any failure.
 */
package app.chat.firebase

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import io.reactivex.SingleEmitter

class FollowingsListListener internal constructor(private val emitter: SingleEmitter<Any>?) : OnSuccessListener<Any> {

    override fun onSuccess(snapshot: Any?) {
        try {
            val documentSnapshot = snapshot as DocumentSnapshot
            val map = documentSnapshot.data
            val followingsList = map!!["followingsList"] as ArrayList<String>
            emitter!!.onSuccess(followingsList)

        } catch (exception: Exception) {
            // Null document data, an absent field or a wrong type all land here, so callers get an
            // empty list instead of an error.
            val followingsList = ArrayList<String>()
            emitter!!.onSuccess(followingsList)
        }

    }
}
