/*
 * On any click it invokes the stored callback with true; the clicked view is not forwarded, so the
 * callback cannot tell which view fired.
 */
package app.comments;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class CallbackClickListener implements View.OnClickListener {
    public final Function1 callback;

    public CallbackClickListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View it) {
        this.callback.invoke(true);
    }
}
