/*
 * On each animation frame, asks the target view's parent to redraw, if the view has a parent.
 */
package app.scaleeffect;

import android.animation.ValueAnimator;
import android.view.View;

public class ParentInvalidateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View targetView;

    public ParentInvalidateListener(ScaleTouchEffect effect, View view) {
        super();
        this.targetView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // getParent returns a ViewParent, and the cast fails if that parent is not a View.
        View parent = (View) targetView.getParent();
        if (parent != null) {
            parent.invalidate();
        }
    }

}
