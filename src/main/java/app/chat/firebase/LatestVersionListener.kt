/*
 * Reads latest_version from a Firestore document snapshot and passes it to a Single as a String.
 */
package app.chat.firebase

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import io.reactivex.SingleEmitter

class LatestVersionListener internal constructor(private val emitter: SingleEmitter<Any>?) : OnSuccessListener<Any> {

    override fun onSuccess(value: Any?) {
        try {
            val documentSnapshot = value as DocumentSnapshot
            val map = documentSnapshot.data
            val latestVersion = map!!["latest_version"] as String
            emitter!!.onSuccess(latestVersion)

        } catch (exception: Exception) {
            // Unlike the followings listener, a missing document, an absent field or a non-string
            // value is passed on as an error.
            emitter!!.onError(exception)
        }

    }
}
