package app.home.handlers;

import android.view.View;

import com.evdera.games.xhome.RequestAFeatureActivity;

import y.Unit;
import y.j.a.Function1;
import y.j.b.Lambda;

/**
 * Finishes RequestAFeatureActivity at once when hasText is false. Otherwise it asks for
 * confirmation first, so typed feedback is not lost to one tap.
 */
public final class BackPressListener implements View.OnClickListener {

    final class DiscardConfirmation extends Lambda implements Function1<Boolean, Unit> {
        DiscardConfirmation() {
            super(1);
        }

        @Override
        public Unit invoke(Object obj) {
            // Only a true answer closes the activity. A false answer keeps the typed text.
            if (((Boolean) obj).booleanValue()) {
                activity.finish();
            }
            return Unit.a;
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
