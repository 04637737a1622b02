/*
 * Recovers from a task failure by emitting a preset map as the Single's success value, so the
 * subscriber gets the fallback data instead of the exception.
 */
package app.chat.firebase;

import com.google.android.gms.tasks.OnFailureListener;
import io.reactivex.SingleEmitter;
import java.util.Map;

public final class MapEmitFailureListener implements OnFailureListener {

    public final SingleEmitter emitter;

    public final Map data;

    @Override
    public final void onFailure(Exception it) {
        this.emitter.onSuccess(this.data);
    }

    public MapEmitFailureListener(SingleEmitter emitter, Map data) {
        this.emitter = emitter;
        this.data = data;
    }
}
