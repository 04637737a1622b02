/*
 * Gives a view a press animation. On touch down the view scales to pressedScale; on release,
 * cancel, or the first move outside its original bounds, it animates back to the scale it had when
 * the effect was created. The view is held through a weak reference, and its measured size is read
 * through that reference. Each animation first cancels the view's property animator and the
 * previous AnimatorSet, so only the latest press or release runs. The touch listener returns false
 * on every path, so the view's own click handling still receives the events.
 */
package app.scaleeffect;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.lang.ref.WeakReference;

public class ScaleTouchEffect implements TouchEffect {

    public static final AccelerateDecelerateInterpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    public static final AccelerateDecelerateInterpolator INTERPOLATOR = DEFAULT_INTERPOLATOR;

    /**
     * Target scale while pressed, so 0.97 shrinks the view by 3%.
     */
    public float pressedScale = 0.97f;
    /**
     * Depth in dp, used only when animateScale gets mode 1; the touch listener passes mode 0.
     */
    public float pressDepth = 2f;
    /**
     * Press animation length in ms. Release always uses a fixed 125 ms.
     */
    public long animDuration = 50L;
    /**
     * Scale X read at construction, used as the release target for both axes.
     */
    public final float originalScale;

    /**
     * Static, so all effects share it. The press branch reads it through
     * ScaleTouchEffect.this.interpolator.
     */
    public static AccelerateDecelerateInterpolator interpolator = DEFAULT_INTERPOLATOR;
    public AccelerateDecelerateInterpolator releaseInterpolator = DEFAULT_INTERPOLATOR;


    /**
     * The latest animation, kept so that the next call can cancel it.
     */
    public AnimatorSet animatorSet;
    /**
     * Weak, so the effect does not keep the view alive; get() returns null once the view has been
     * collected.
     */
    public WeakReference<View> viewRef;

    // mode 1 derives the scale from an inset of "depth" dp on the longer side; otherwise "scale" is used as given
    public static void animateScale(ScaleTouchEffect effect, View view, int mode, float scale, float depth, long duration, TimeInterpolator interpolator, int action) {
        if (mode == 1) {
            // A depth of zero or less returns the view to its original scale.
            if (depth <= 0) {
                scale = effect.originalScale;
            } else {
               // Converts depth from dp to pixels using the view's display metrics.
               float press = TypedValue.applyDimension(
                  TypedValue.COMPLEX_UNIT_DIP, depth,
                  effect.viewRef.get().getResources().getDisplayMetrics()
               );
               if (effect.getViewWidth() > effect.getViewHeight()) {
                  if (press > effect.getViewWidth()) {
                     scale = 1f;
                  } else {
                     // For example, width 200 px with press 4 px gives (200 - 8) / 200 = 0.96.
                     // When press exceeds the side, the scale is 1.
                     scale = (effect.getViewWidth() - 2f * press) / effect.getViewWidth();
                  }

               } else {
                  if (press > effect.getViewHeight()) {
                     scale = 1f;
                  } else {
                     scale = (effect.getViewHeight() - 2f * press) / effect.getViewHeight();
                  }
               }
            }
        }

        view.animate().cancel();
        if (effect.animatorSet != null) effect.animatorSet.cancel();

        // With only an end value, each animator starts from the view's current scale, so a release
        // during a press continues from wherever the view is.
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", scale);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", scale);


        animatorScaleX.setInterpolator(interpolator);
        animatorScaleX.setDuration(duration);

        animatorScaleY.setInterpolator(interpolator);
        animatorScaleY.setDuration(duration);

        effect.animatorSet = new AnimatorSet();
        effect.animatorSet.play(animatorScaleX).with(animatorScaleY);

        // Listeners go on the X animator only. X and Y share duration and interpolator, so X's
        // frames line up with Y's.
        animatorScaleX.addListener(new ScaleAnimatorListener(effect));
        animatorScaleX.addUpdateListener(new ParentInvalidateListener(effect, view));
        effect.animatorSet.start();
    }

    public ScaleTouchEffect(View view) {
    this.viewRef = new WeakReference<>(view);
    // The touch listener animates only while the view is clickable, so clickable is switched on
    // here.
    this.viewRef.get().setClickable(true);
    this.originalScale = view.getScaleX();
    }

    public static ScaleTouchEffect attach(View view) {
        ScaleTouchEffect effect = new ScaleTouchEffect(view);
        effect.setTouchListener(null);
        return effect;
    }

    /**
     * Measured size is 0 before the first measure pass.
     */
    public final int getViewWidth() {
        return this.viewRef.get().getMeasuredWidth();
    }

    public final int getViewHeight() {
        return this.viewRef.get().getMeasuredHeight();
    }

    public TouchEffect setOnClickListener(View.OnClickListener listener) {
        if (this.viewRef.get() != null) this.viewRef.get().setOnClickListener(listener);
        return this;
    }

    public TouchEffect setOnLongClickListener(View.OnLongClickListener listener) {
        if (this.viewRef.get() != null) this.viewRef.get().setOnLongClickListener(listener);
        return this;
    }



    public TouchEffect setTouchListener(final View.OnTouchListener listener) {
        if (this.viewRef.get() != null) {
            // Replaces any touch listener already on the view with the press animation handler.
            this.viewRef.get().setOnTouchListener(new View.OnTouchListener() {
                    private Rect bounds;
                    private boolean outsideBounds;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (v.isClickable()) {
                            float scale;
                            float depth;
                            TimeInterpolator interpolator;
                            long duration;
                            int action = event.getAction();
                            if (action == MotionEvent.ACTION_DOWN) {
                                outsideBounds = false;
                                // Bounds are in the parent's coordinates. Move events are compared
                                // after adding the view's left and top offsets to the event
                                // position.
                                bounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                                scale = pressedScale;
                                depth = pressDepth;
                                duration = animDuration;
                                interpolator = ScaleTouchEffect.this.interpolator;
                            } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                                scale = originalScale;
                                interpolator = releaseInterpolator;
                                // Release ignores animDuration and interpolator and uses 125 ms
                                // with releaseInterpolator.
                                duration = 125L;
                                depth = 0f;
                            } else if (action == MotionEvent.ACTION_MOVE) {
                                // Only the first move outside starts the release, because
                                // outsideBounds stays true until the next down. For example, with
                                // left 10 and width 100 the bounds are 10 to 110, so a move at x =
                                // 120 maps to 130 and falls outside.
                                if (bounds != null && !outsideBounds && !bounds.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                                    outsideBounds = true;
                                    scale = originalScale;
                                    interpolator = releaseInterpolator;
                                    duration = 125L;
                                    depth = 0;

                                } else {
                                    return false;
                                }
                            } else {
                                // Any other action, such as a pointer event, changes nothing.
                                return false;
                            }


                            // Mode 0 means depth is ignored and scale is used as given.
                            animateScale(ScaleTouchEffect.this, v, 0, scale, depth,  duration, interpolator, action);
                        }

                        // Returning false lets the view's own onTouchEvent run, so clicks and long
                        // clicks still fire.
                        return false;
                    }
                });
        }

        return this;
    }
}
