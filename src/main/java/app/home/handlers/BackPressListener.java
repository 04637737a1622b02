/*
 * Handles a click that leaves the activity: when the activity's hasText flag is set, a
 * confirm-discard dialog is shown first; otherwise the activity finishes at once.
 * DiscardConfirmation carries the user's answer back as a Boolean.
 */
package app.home.handlers;

import android.view.View;

import com.evdera.games.xhome.RequestAFeatureActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BackPressListener implements View.OnClickListener {

    final class DiscardConfirmation extends Lambda<Unit> implements Function1<Object, Unit> {
        DiscardConfirmation() {
            super(1);
        }

        @Override
        public Unit invoke(Object obj) {
            // The dialog helper passes the user's choice as a Boolean. Only true closes the
            // activity; false leaves the typed text in place.
            if (((Boolean) obj).booleanValue()) {
                activity.finish();
            }
            return Unit.INSTANCE;
        }
    }

    public final RequestAFeatureActivity activity;

    public BackPressListener(RequestAFeatureActivity requestAFeatureActivity) {
        this.activity = requestAFeatureActivity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.hasText) {

            activity.getDialogHelper().showConfirmDiscard("Are you sure to go back without submitting the feedback?", new DiscardConfirmation());
        } else {
            activity.finish();
        }
    }
}
