package app.chat.firebase

import app.chat.model.ChatRoomModel
import app.chat.model.PersonalMessage
import com.google.firebase.firestore.EventListener
import java.util.ArrayList

internal class ChatListEventListener<T>(private val emitter: io.reactivex.ObservableEmitter<List<ChatRoomModel>>) :
    EventListener<com.google.firebase.firestore.QuerySnapshot> {
    override fun onEvent(
        snapshot: com.google.firebase.firestore.QuerySnapshot?,
        exception: com.google.firebase.firestore.FirebaseFirestoreException?
    ) {
        // The exception is handed to emitter.onError and the method carries on. A null snapshot then
        // reaches emitter.onNext with an empty list.
        if (exception != null) {
            emitter.onError(exception)
        }
        // Each event ends in exactly one emitter.onNext call, with an empty list for a null or empty
        // snapshot.
        if (snapshot != null && !snapshot.isEmpty) {
            val chatRooms = mutableListOf<ChatRoomModel>()
            try {
                for (document in snapshot) {
                    val chatRoomMessages = mutableListOf<PersonalMessage>()
                    val messages =
                        document["list"] as ArrayList<HashMap<String, Any>>
                    // Messages keep the order of the stored array.
                    for (message in messages) {
                        val chatMessage = PersonalMessage()
                        chatMessage.senderId = message["senderId"] as String
                        chatMessage.setChatType(message["chatType"] as String)
                        chatMessage.senderName = message["senderName"] as String
                        chatMessage.message = message["message"] as String
                        chatMessage.setEmoticon(message["emoticon"] as String)
                        // Firestore returns whole numbers as Long, so the timestamp must be stored
                        // as an integer.
                        chatMessage.timestamp = message["timestamp"] as Long
                        chatMessage.batteryLevel = message["batteryLevel"] as String
                        chatMessage.isCharging = message["isCharging"] as Boolean
                        chatRoomMessages.add(chatMessage)
                    }
                    // Every room field is required; a missing one throws and stops parsing.
                    val chatRoomThumb = document["thumb"] as String
                    val chatRoomUserId = document["userId"] as String
                    val chatRoomUsername = document["username"] as String
                    val chatRoom = ChatRoomModel(
                        chatRoomMessages,
                        chatRoomThumb,
                        chatRoomUserId,
                        chatRoomUsername
                    )
                    chatRooms.add(chatRoom)
                }
            } catch (e: Exception) {
                // a malformed chat room stops parsing; the rooms read so far are still emitted
            }
            emitter.onNext(chatRooms)
        } else {
            emitter.onNext(listOf())
        }
    }

}
