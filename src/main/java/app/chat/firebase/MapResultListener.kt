/*
 * Passes a fetched document's fields to a Single as a map of strings to longs. A null snapshot or
 * missing data yields an empty map instead of an error.
 */
package app.chat.firebase

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import io.reactivex.SingleEmitter

internal class MapResultListener<TResult>(@JvmField val emitter: SingleEmitter<Map<String, Long>>) :
    OnSuccessListener<DocumentSnapshot> {
    @JvmField val data: Map<String, Long> = mapOf()
    override fun onSuccess(snapshot: DocumentSnapshot?) {
        try {
            val map = snapshot!!.data as Map<String, Long>
            emitter.onSuccess(map)
        } catch (e: Exception) {
            emitter.onSuccess(mapOf())
        }

    }

}
