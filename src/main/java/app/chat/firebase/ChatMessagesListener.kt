/*
 * Turns each Firestore document snapshot event into a list of PersonalMessage objects and pushes
 * it into an RxJava Observable emitter. Every entry of the document's "list" array is a map, and
 * its fields are copied onto a new message. A missing document yields an empty list.
 */
package app.chat.firebase

import app.chat.model.PersonalMessage
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import java.util.ArrayList
import java.util.HashMap

class ChatMessagesListener<T>(val emitter: io.reactivex.ObservableEmitter<List<PersonalMessage>>) :
	EventListener<DocumentSnapshot> {

	override fun onEvent(snapshot: DocumentSnapshot?, exception: FirebaseFirestoreException?) {

		exception?.let { emitter.onError(it) }

		if (snapshot != null && snapshot.exists()) {

			val list = mutableListOf<PersonalMessage>()

			// Any missing key or wrongly typed value makes a cast throw. Parsing then stops at
			// that entry.
			try {
				(snapshot.get("list") as ArrayList<HashMap<String, Any>>)
					.forEach { group ->

						val chat = PersonalMessage()
						chat.senderId = group["senderId"] as String
						chat.chatType = group["chatType"] as String
						chat.senderName = group["senderName"] as String
						chat.message = group["message"] as String
						chat.setEmoticon(group["emoticon"] as String)
						// Firestore returns whole numbers as Long, so a timestamp stored with a
						// fraction fails this cast.
						chat.timestamp = group["timestamp"] as Long
						chat.batteryLevel = group["batteryLevel"] as String
						chat.isCharging = group["isCharging"] as Boolean

						list.add(chat)
					}
			} catch (e: Exception) {
				// a malformed entry ends parsing; the messages read so far are still emitted
			}

			emitter.onNext(list)
		} else {
			// A null or non-existent snapshot still emits, as an empty list.
			emitter.onNext(listOf())
		}
	}
}
