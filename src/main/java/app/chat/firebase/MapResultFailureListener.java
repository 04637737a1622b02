/*
 * On task failure, emits the data held by a MapResultListener through that listener's own emitter
 * as a success, discarding the exception.
 */
package app.chat.firebase;

import com.google.android.gms.tasks.OnFailureListener;

public final class MapResultFailureListener implements OnFailureListener {

    public final MapResultListener params;

    public MapResultFailureListener(MapResultListener params) {
        this.params = params;
    }

    @Override
    public final void onFailure(Exception it) {
        this.params.emitter.onSuccess(this.params.data);
    }
}
