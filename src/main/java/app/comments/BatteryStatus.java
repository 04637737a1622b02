/*
 * Reads the sticky battery-changed broadcast, fetched by registering a null receiver, to report
 * the charge percent and whether a charger is attached. Each call fetches the broadcast again and
 * caches nothing.
 */
package app.comments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.Objects;

public final class BatteryStatus {
    public Context context;

    public BatteryStatus(Context context){
        this.context = context;
    }

    /**
     * Percent is level divided by scale, times 100, truncated: level 37 of scale 100 gives 37.
     * With no sticky intent both values fall back to 5, giving 100, and missing extras give -1/-1,
     * also 100.
     */
    public final int getBatteryPercent() {
        IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = this.context.registerReceiver((BroadcastReceiver)null, iFilter);
        int batLevel = batteryStatus != null ? batteryStatus.getIntExtra("level", -1) : 5;
        int batScale = batteryStatus != null ? batteryStatus.getIntExtra("scale", -1) : 5;
        float batPct = (float)batLevel / (float)batScale;
        int finalVal = (int)(batPct * (float)100);
        return finalVal;
    }



    /**
     * Throws NullPointerException when no battery intent is available. A missing extra reads as -1
     * and an unplugged device reports 0, and both give false.
     */
    public final boolean isPluggedIn() {
        IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = this.context.registerReceiver((BroadcastReceiver)null, iFilter);
        Objects.requireNonNull(batteryStatus);
        int chargePlug = batteryStatus.getIntExtra("plugged", -1);
        boolean isCharging = chargePlug == BatteryManager.BATTERY_PLUGGED_AC || chargePlug == BatteryManager.BATTERY_PLUGGED_USB || chargePlug == BatteryManager.BATTERY_PLUGGED_WIRELESS;
        return isCharging;
    }

}
