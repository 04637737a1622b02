/*
 * Applies one set of scale-on-touch settings to several views by attaching a ScaleTouchEffect to
 * each view and forwarding every setter to all of them. Each setter returns the group for
 * chaining.
 */
package app.scaleeffect;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ScaleEffectGroup implements TouchEffect {

    public final List<ScaleTouchEffect> effects = new ArrayList<>();


    public ScaleEffectGroup setDuration(long duration) {
        for (ScaleTouchEffect effect : effects) {
            effect.animDuration = duration;
        }
        return this;
    }

    public ScaleEffectGroup setPressedScale(float pressedScale) {
        for (ScaleTouchEffect effect : effects) {
            effect.pressedScale = pressedScale;
        }
        return this;
    }


    public ScaleEffectGroup(View... views) {

        for (View view : views) {
            ScaleTouchEffect effect = ScaleTouchEffect.attach(view);
            // attach has already installed the touch listener, and this replaces it with an
            // identical one.
            effect.setTouchListener(null);
            effects.add(effect);
        }
    }


    public ScaleEffectGroup setOnClickListener(View.OnClickListener listener) {
        for (ScaleTouchEffect effect : effects) {
            // A null click listener is skipped, which leaves the existing listeners in place.
            // setOnLongClickListener, by contrast, passes null through.
            if (listener != null) {
                effect.setOnClickListener(listener);
            }
        }
        return this;
    }

    public TouchEffect setOnLongClickListener(View.OnLongClickListener listener) {
        for (ScaleTouchEffect effect : effects) {
            effect.setOnLongClickListener(listener);
        }
        return this;
    }
}
