/*
 * Broadcast receiver that, when it fires while the app is in the background, reads the battery
 * level and posts a notification opening SplashScreen if the charge is at or below a stored limit.
 * The limit is the usableBatteryLimit key in the package-named SharedPreferences, defaulting to 10
 * percent. Any exception during the check is caught and printed.
 */
package com.evdera.games.helpers;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.comments.BatteryNotifier;

import com.evdera.games.abouttodie.SplashScreen;

public final class MyAlarmClass extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
        try {
            // Lifecycle states below STARTED mean no activity of the process is visible.
            LifecycleOwner pfs = ProcessLifecycleOwner.get();
            Lifecycle lifecycle = pfs.getLifecycle();
            // Only act while the app is not in the foreground
            if (!(lifecycle.getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0)) {
                SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
                sharedPreferences.edit();
                int settingVal = sharedPreferences.getInt("usableBatteryLimit", 10);
                // Registering a null receiver for the sticky battery action returns the last
                // battery broadcast without subscribing to later ones.
                Intent batIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

                int defaultValue = 5;
                // Without that intent both level and scale fall back to 5, giving 5/5 = 1.0, so
                // 100 percent, which is above the default limit.
                int rawlevel = batIntent != null ? batIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : defaultValue;
                int scale = batIntent != null ? batIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : defaultValue;
                float level = rawlevel / (float)scale;
                // Example: level 8 on scale 100 gives 0.08, then 8 percent, which is at or below
                // the default limit of 10 and sends the notification; the int cast truncates, so
                // 109 on scale 1000 counts as 10.
                int precentage = (int)((level) * 100);

                boolean shouldSend = precentage <= settingVal;
                if(shouldSend) {
                    Intent lockIntent = new Intent(context, SplashScreen.class);
                    // The flags start SplashScreen in a fresh task and clear any existing one,
                    // since a receiver has no activity task of its own to launch into.
                    lockIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, lockIntent, 0);
                    BatteryNotifier batteryNotifier = new BatteryNotifier(context);

                    batteryNotifier.showBatteryNotification(pendingIntent, true);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
	}
}
