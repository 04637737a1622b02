/*
 * Turns a query over documents that each hold a list of user entries into one flat list of
 * UserProfile objects for a Single, leaving out the signed-in user. Each document's data is
 * converted to a JSONObject so that its list can be read as a JSONArray of JSONObjects.
 */
package app.chat.firebase

import app.chat.model.UserProfile
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.SingleEmitter
import org.json.JSONArray
import org.json.JSONObject

internal class UserListSuccessListener<TResult>(
    private val currentUserId: String,
    private val emitter: SingleEmitter<List<UserProfile>>
) :
    OnSuccessListener<com.google.firebase.firestore.QuerySnapshot> {
    override fun onSuccess(snapshot: com.google.firebase.firestore.QuerySnapshot?) {
        val returnList = mutableListOf<UserProfile>()
        snapshot!!.forEach { document ->
            val doc = document.data
            val jsonDoc = JSONObject(doc!!)
            if (jsonDoc!!.has("list")) {
                val list = jsonDoc!!["list"] as JSONArray
                val size = list.length()
                for (i in 0 until size) {
                    val json = (list[i] as JSONObject)
                    val person = UserProfile()
                    // json[...] throws a JSONException for a missing key, and the casts throw on
                    // other types. Either exception leaves onSuccess before the emitter is called.
                    person.userId = json["id"] as String
                    person.username = json["username"] as String
                    person.displayName = json["displayName"] as String
                    person.profilePictureURL = json["profilePictureURL"] as String
                    person.profileThumbnailURL = json["profileThumbnailURL"] as String
                    // leave the signed-in user out of the list
                    if (person.userId != currentUserId) {
                        returnList.add(person)
                    }
                }
            }
        }
        emitter.onSuccess(returnList)
    }

}
