/*
 * Extends AnimatorListenerAdapter without overriding any callback, so every animator event is a
 * no-op; the effect argument is not kept.
 */
package app.scaleeffect;

import android.animation.AnimatorListenerAdapter;

/**
 * Listener on the X animator of a press or release. The animation needs no start or end step.
 */
public class ScaleAnimatorListener extends AnimatorListenerAdapter {

    public ScaleAnimatorListener(ScaleTouchEffect effect) {
        super();
    }
}
