/*
 * Builds UserModel objects from a Firestore query result and delivers them to an RxJava Single.
 * Each document's id becomes uId, and three string fields are copied from it.
 */
package app.chat.firebase

import app.chat.model.UserModel
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.QuerySnapshot

class UserListListener(val emitter: io.reactivex.SingleEmitter<List<UserModel>>) : OnSuccessListener<QuerySnapshot> {
	override fun onSuccess(querySnapshot: QuerySnapshot?) {
		val users = mutableListOf<UserModel>()
		// A null snapshot skips this block and also emits an empty list.
		if (querySnapshot != null) {
			// an empty result emits the empty list
			if (querySnapshot.isEmpty) {
				return emitter.onSuccess(users)
			}
			for (document in querySnapshot) {
				val user = UserModel()
				user.uId = document.id
				// A missing or non-string field throws here, so onSuccess exits without emitting.
				user.displayName = document.get("displayName") as String
				user.username = document.get("username") as String
				user.profileThumbnailURL = document.get("profileThumbnailURL") as String
				users.add(user)
			}
		}
		emitter.onSuccess(users)
	}
}
