/*
 * Forwards a failed task's exception to a Boolean Single as its error.
 */
package app.chat.firebase

import com.google.android.gms.tasks.OnFailureListener
import io.reactivex.SingleEmitter

internal class EmitErrorOnFailure(private val emitter: SingleEmitter<Boolean>) : OnFailureListener {
    override fun onFailure(it: Exception) {
        emitter.onError(it)
    }

}
