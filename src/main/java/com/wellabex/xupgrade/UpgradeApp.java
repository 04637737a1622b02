/*
 * An activity that only inflates the upgrade layout in onCreate and adds no logic of its own.
 */
package com.wellabex.xupgrade;

import android.os.Bundle;

import com.wellabex.abouttodie.R;

import androidx.appcompat.app.AppCompatActivity;

public final class UpgradeApp extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_app);
    }
}
