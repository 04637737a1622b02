/*
 * On device boot, re-registers a repeating wake-up alarm that broadcasts to MyAlarmClass every
 * three minutes. Any alarm already held under the same PendingIntent is replaced.
 */
package com.evdera.games.abouttodie

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evdera.games.helpers.MyAlarmClass
import java.util.Calendar

class BootCompleteBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null)
            if (intent.action == "android.intent.action.BOOT_COMPLETED") {
                val alarmManager = context!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val alarmIntent = Intent(context, MyAlarmClass::class.java)
                val pi = PendingIntent.getBroadcast(context, 0, alarmIntent, 0)
                val calendar = Calendar.getInstance()
                // Only the minute field changes, so the first trigger is minute 3 of the current
                // hour. If that time has already passed, the alarm fires at once.
                calendar.set(Calendar.MINUTE, 3)
                alarmManager.cancel(pi)
                // 180000 ms is three minutes.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, 180000L, pi)
            }
    }
}
