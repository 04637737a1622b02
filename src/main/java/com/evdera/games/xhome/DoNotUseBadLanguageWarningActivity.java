package com.evdera.games.xhome;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import app.comments.SessionPrefs;
import app.base.common.warning.UnderstoodClickListener;
import app.scaleeffect.ScaleTouchEffect;

import com.wellabex.abouttodie.R;

import androidx.appcompat.app.AppCompatActivity;

public final class DoNotUseBadLanguageWarningActivity extends AppCompatActivity {

    public FrameLayout iUnderstandButton;

    public SessionPrefs sharedPrefHelper;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.do_not_use_bad_language_warning_activity);
        final Context appContext = getApplicationContext();
        this.sharedPrefHelper = new SessionPrefs(appContext);

        View clickableView = findViewById(R.id._iUnderstandButton);
        iUnderstandButton = (FrameLayout) clickableView;
        ScaleTouchEffect.attach(iUnderstandButton).setOnClickListener(new UnderstoodClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled.
    }
}
