/*
 * Turns a task failure into a successful Single result of a new empty ArrayList, so subscribers
 * see no items instead of an error; the exception itself is discarded.
 */
package app.chat.firebase;

import com.google.android.gms.tasks.OnFailureListener;
import io.reactivex.SingleEmitter;
import java.util.ArrayList;

public final class EmptyListFailureListener implements OnFailureListener {

    public final SingleEmitter emitter;

    @Override
    public final void onFailure(Exception it) {
        this.emitter.onSuccess(new ArrayList());
    }

    public EmptyListFailureListener(SingleEmitter emitter) {
        this.emitter = emitter;
    }
}
