/*
 * On click, swaps the button row for the uploading frame and then invokes the callback, so the
 * progress frame is already shown when the callback's work starts.
 */
package app.comments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import kotlin.jvm.functions.Function1;

public final class UploadClickListener implements View.OnClickListener {
    public final FrameLayout uploadingFrame;
    public final LinearLayout buttonContainer;
    public final Function1 callback;

    public UploadClickListener(FrameLayout uploadingFrame, LinearLayout buttonContainer, Function1 callback) {
        this.uploadingFrame = uploadingFrame;
        this.buttonContainer = buttonContainer;
        this.callback = callback;
    }

    @Override
    public final void onClick(View it) {
        // Gone buttons can't take a second tap.
        this.uploadingFrame.setVisibility(View.VISIBLE);
        this.buttonContainer.setVisibility(View.GONE);
        // The clicked view is not passed on; the callback always receives true.
        this.callback.invoke(true);
    }
}
