package app.home.handlers;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evdera.games.xhome.RequestAFeatureActivity;

import app.comments.AppDialogManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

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
            return Unit.INSTANCE;
        }
    }

    public final AppCompatActivity activity;

    public BackPressListener(AppCompatActivity requestAFeatureActivity) {
        this.activity = requestAFeatureActivity;
    }

    @Override
    public final void onClick(View view) {
        boolean hasText = activity instanceof RequestAFeatureActivity ? ((RequestAFeatureActivity) activity).hasText : ((com.wellabex.xSettings.RequestAFeatureActivity) activity).hasText;
        AppDialogManager dialogHelper = activity instanceof RequestAFeatureActivity ? ((RequestAFeatureActivity) activity).getDialogHelper() : ((com.wellabex.xSettings.RequestAFeatureActivity) activity).getDialogHelper();
        if (hasText) {

            dialogHelper.showConfirmDiscard("Are you sure to go back without submitting the feedback?", new DiscardConfirmation());
        } else {
            activity.finish();
        }
    }
}
