package app.comments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import kotlin.jvm.functions.Function1;

/**
 * Swaps the buttons for the uploading frame before invoking the callback with true.
 */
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
        // 0 is View.VISIBLE and 8 is View.GONE. Gone buttons can't take a second tap.
        this.uploadingFrame.setVisibility(0);
        this.buttonContainer.setVisibility(8);
        this.callback.invoke(true);
    }
}
