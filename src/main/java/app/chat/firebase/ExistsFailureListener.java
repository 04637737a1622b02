/*
 * Answers a failed task with a successful JSONObject whose exists flag is false, so a failed
 * lookup reaches subscribers the same way as a missing record.
 */
package app.chat.firebase;

import com.google.android.gms.tasks.OnFailureListener;
import io.reactivex.SingleEmitter;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import org.json.JSONObject;

public final class ExistsFailureListener implements OnFailureListener {

    public final SingleEmitter emitter;

    @Override
    public final void onFailure(Exception it) {
        SingleEmitter emitter = this.emitter;
        // The one-entry Kotlin map becomes the JSON {"exists": false}.
        Map map = MapsKt.mapOf(new Pair<>("exists", false));
        JSONObject object = new JSONObject(map);
        emitter.onSuccess(object);
    }

    public ExistsFailureListener(SingleEmitter emitter) {
        this.emitter = emitter;
    }
}
