/*
 * Maps a Firestore query result into a list of UserModel for a Single; a null or empty result
 * gives an empty list.
 */
package app.chat.firebase

import app.chat.model.UserModel
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.SingleEmitter

class UserItemsListener internal constructor(private val emitter: SingleEmitter<Any>?) : OnSuccessListener<Any> {

    @SuppressWarnings("unchecked")
    override fun onSuccess(value: Any?) {

        val userModels: ArrayList<UserModel>
        val querySnapshot: QuerySnapshot? = value as QuerySnapshot?

        if (querySnapshot != null) {
            // an empty result emits an empty list
            if (querySnapshot.isEmpty) {
                // Returning here emits an empty list, as the null case does.
                return emitter!!.onSuccess(ArrayList<UserModel>())
            }
            userModels = ArrayList()
            // Each document's id becomes uId and three string fields are copied. There is no
            // try/catch, so a missing or non-string field throws out of onSuccess before anything
            // is emitted.
            for (singleUserItem in querySnapshot) {
                val username = singleUserItem.get("username") as String
                val profileThumbnailURL = singleUserItem.get("profileThumbnailURL") as String
                val uId = singleUserItem.id
                val displayName = singleUserItem.get("displayName") as String

                val userModel = UserModel()
                userModel.uId = uId
                userModel.displayName = displayName
                userModel.username = username
                userModel.profileThumbnailURL = profileThumbnailURL

                userModels.add(userModel)
            }
        } else {
            // A null value, which the nullable cast allows, also emits an empty list.
            userModels = ArrayList()
        }
        emitter!!.onSuccess(userModels)
    }
}
