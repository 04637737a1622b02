/*
 * Shows a warning screen whose I-understand button is passed through b_2 to an
 * UnderstoodClickListener built on this activity. Back presses are ignored, so the system Back key
 * cannot leave the screen.
 */
package com.evdera.games.xhome;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import app.base.common.helper.SharedPrefHelper;
import app.base.common.warning.UnderstoodClickListener;
import b.q.a.b_2;

import com.wellabex.abouttodie.R;

import t.b.c.AppCompatActivity;

public final class DoNotUseBadLanguageWarningActivity extends AppCompatActivity {

    public FrameLayout iUnderstandButton;

    public SharedPrefHelper sharedPrefHelper;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.do_not_use_bad_language_warning_activity);
        final Context appContext = getApplicationContext();
        // Built from the application context, which outlives this activity.
        this.sharedPrefHelper = new SharedPrefHelper(appContext);

        View clickableView = findViewById(R.id._iUnderstandButton);
        iUnderstandButton = (FrameLayout) clickableView;
        b_2.g(iUnderstandButton).d(new UnderstoodClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled.
    }
}
