/*
 * Completes a Boolean Single with true whenever the task succeeds and ignores the task's result
 * value.
 */
package app.chat.firebase

import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.SingleEmitter

internal class EmitTrueOnSuccess<TResult>(private val emitter: SingleEmitter<Boolean>) : OnSuccessListener<Any> {
    override fun onSuccess(result: Any?) {
        emitter.onSuccess(true)
    }

}
