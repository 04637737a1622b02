/*
 * Loads a user document from the Firestore users collection as an RxJava Single of UserRecord.
 * fetchUser wraps a document get in Single.create, so each subscription issues a new read, and the
 * two nested listeners map the result. Every path emits success. A complete document gives a
 * filled record, while missing data, a bad field or a load failure gives an empty UserRecord.
 */
package app.chat.firebase

import app.chat.model.UserRecord
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class UserRepository {

    val helper = UserIdProvider()

    /**
     * Set on the first getFirestore call and reused by every later call on this instance.
     */
    private var firestore: FirebaseFirestore? = null

    private fun getFirestore(): FirebaseFirestore? {
        if (firestore == null) {
            firestore = FirebaseFirestore.getInstance()
        }
        // The field is set just above, so this never yields null and the safe calls in fetchUser
        // always go ahead.
        return firestore!!
    }

    companion object {
        /**
         * A static accessor, through JvmStatic, that lets Java code reach the cached instance of a
         * given repository.
         */
        @JvmStatic fun getFirestore(repository: UserRepository): FirebaseFirestore = repository.getFirestore()!!
    }

    fun fetchUser(userId: String): Single<UserRecord> {

        val observable = Single.create(SingleOnSubscribe<UserRecord> { emitter ->
            getFirestore()
                    ?.collection("users")
                    ?.document(userId)
                    ?.get()
                    ?.addOnSuccessListener(UserLoadSuccessListener(emitter))
                    ?.addOnFailureListener(UserLoadFailureListener(emitter))
        })

        return observable
    }

    class UserLoadSuccessListener internal constructor(private val emitter: SingleEmitter<UserRecord>?): OnSuccessListener<Any> {
        override fun onSuccess(snapshot: Any?) {
            try {
                val documentSnapshot = snapshot as DocumentSnapshot
                // A document that does not exist has null data, which fails at the first map
                // access and yields the empty record.
                val map = documentSnapshot.data

                val userModel: UserRecord = UserRecord()

                    // Any absent field or type mismatch aborts the mapping and lands in the catch,
                    // which emits an empty UserRecord.
                    userModel.disabled =  map!!["disabled"] as Boolean
                    userModel.displayName = map["displayName"] as String
                    userModel.email = map["email"] as String
                    // Some stored keys differ from the property names: id fills userId, and
                    // location_PlaceName and location_Country fill the two location properties.
                    userModel.userId = map["id"] as String
                    // Numbers must arrive as Long, the type Firestore uses for integer values; a
                    // stored double would fail this cast.
                    userModel.joiningDate = map["joiningDate"] as Long
                    userModel.profilePictureURL = map["profilePictureURL"] as String
                    userModel.profileThumbnailURL = map["profileThumbnailURL"] as String
                    userModel.username = map["username"] as String
                    userModel.followersList = map["followersList"] as ArrayList<String>
                    userModel.followingsList = map["followingsList"] as ArrayList<String>
                    userModel.presenceTimestamp = map["presenceTimestamp"] as Long
                    userModel.locationPlaceName = map["location_PlaceName"] as String
                    userModel.locationCountry = map["location_Country"] as String
                    userModel.age = map["age"] as String
                    userModel.bio = map["bio"] as String
                    userModel.aboutMe = map["aboutMe"] as String
                    userModel.lastWords = map["lastWords"] as String
                    userModel.searchableUsersDocumentId = map["searchableUsersDocumentId"]as String

                    emitter!!.onSuccess(userModel)

            } catch (exception: Exception) {
                // A fresh record is emitted, so any fields mapped before the failure are discarded
                // and never returned in part.
                val userModel: UserRecord = UserRecord()
                emitter!!.onSuccess(userModel)
            }
        }
    }

    class UserLoadFailureListener internal constructor(private val emitter: SingleEmitter<UserRecord>?): OnFailureListener {
        override fun onFailure(exception: Exception) {
            // Load failures also emit an empty UserRecord as success, so callers cannot tell an
            // error from a blank user by the Single alone.
            val userModel: UserRecord = UserRecord()
            emitter!!.onSuccess(userModel)
        }
    }
}
