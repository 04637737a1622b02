/*
 * Appends a global chat message to the "list" array of one shared Firestore document and reports
 * the outcome through an RxJava Completable. The message gets a millisecond-timestamp id before it
 * becomes a map. When global is false, the entry is added with arrayUnion. When global is true, a
 * transaction reads the whole list, trims it and writes it back. Both paths signal completion or
 * error on the main thread.
 */
package app.chat.firebase

import app.chat.model.GlobalChatMessage
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.Transaction

class GlobalChatWriter(
	val firebase: FirestoreProvider,
	val chat: GlobalChatMessage,
	val global: Boolean,
	val limit: Int
) : io.reactivex.CompletableOnSubscribe {

	override fun subscribe(emitter: io.reactivex.CompletableEmitter) {

		val globalChatDocumentRef = FirestoreProvider
			.getFirestore(firebase)
			.collection("globalChats").document("allGlobalChats")

		// The id is set before toMap so that it is part of the stored entry.
		chat.chatId = System.currentTimeMillis().toString()
		val chatMap = chat.toMap()

		// arrayUnion adds nothing if an identical map is already in the array.
		if (!global) {
			globalChatDocumentRef.update(
				"list",
				FieldValue.arrayUnion(chatMap)
			)
				.addOnSuccessListener(TaskExecutors.MAIN_THREAD, OnSuccessListener<Void> { emitter.onComplete() })
				.addOnFailureListener(TaskExecutors.MAIN_THREAD, OnFailureListener { emitter.onError(it) })

		} else {
			FirestoreProvider
				.getFirestore(firebase)
				.runTransaction(object : Transaction.Function<Transaction> {
					override fun apply(transaction: Transaction): Transaction {

						val snapshot = transaction.get(globalChatDocumentRef)

						val map = snapshot.data!!
						val list = map["list"] as ArrayList<Map<*, *>>

						// keep the global chat list bounded by dropping the oldest entries
						if (list.size > limit - 30) {
							list.subList(0, limit - 100).clear()
						}

						list.add(chatMap)

						transaction.update(globalChatDocumentRef, "list", list)
						return transaction
					}

				})
				.addOnSuccessListener(TaskExecutors.MAIN_THREAD, OnSuccessListener<Transaction> { emitter.onComplete() })
				.addOnFailureListener(TaskExecutors.MAIN_THREAD, OnFailureListener { emitter.onError(it) })
		}
	}
}
