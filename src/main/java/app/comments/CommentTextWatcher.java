/*
 * Toggles a send button from a comment field's text. Non-blank text fades the button in and stops
 * back-press and outside-touch from cancelling the dialog. Blank text fades the button out and
 * allows cancelling again. Only afterTextChanged does work; the other two callbacks are empty.
 */
package app.comments;

import android.animation.Animator;
import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import kotlin.text.StringsKt;

public final class CommentTextWatcher implements TextWatcher {
    public final FrameLayout button;
    public final AlertDialog dialog;

    @Override
    public void afterTextChanged(Editable s) {
        boolean empty = false;
        // Null, empty and whitespace-only text all count as empty, so "   " hides the button just
        // as "" does.
        if (s != null && !StringsKt.isBlank(s)) {
            empty = false;
        } else {
            empty = true;
        }

        if (!empty) {
            // Because of this check, the fade-in runs only on the change from
            // empty, not on every keystroke.
            if (button.getVisibility() == View.GONE) {
                button.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.FadeIn).duration(200).repeat(0).playOn(button);
                this.dialog.setCancelable(false);
                this.dialog.setCanceledOnTouchOutside(false);
            }
        } else if (this.button.getVisibility() == View.VISIBLE) {
            // The button is set GONE only in onAnimationEnd, after the 200 ms fade has played, so
            // the fade can be seen before the button leaves the layout.
            YoYo.with(Techniques.FadeOut).duration(200).repeat(0).withListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    button.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationStart(Animator animation) {
                }
            }).playOn(this.button);
            // Cancelling is allowed again at once, not when the fade ends, so the dialog can be
            // cancelled during the 200 ms fade.
            this.dialog.setCancelable(true);
            this.dialog.setCanceledOnTouchOutside(true);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public CommentTextWatcher(FrameLayout button, AlertDialog dialog) {
        this.button = button;
        this.dialog = dialog;
    }
}
