package app.base.common.warning;

import android.view.View;

import com.evdera.games.xhome.DoNotUseBadLanguageWarningActivity;

/**
 * The only way out of the warning screen, whose back navigation is disabled.
 */
public final class UnderstoodClickListener implements View.OnClickListener {
    public final DoNotUseBadLanguageWarningActivity activity;

    public UnderstoodClickListener(DoNotUseBadLanguageWarningActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
