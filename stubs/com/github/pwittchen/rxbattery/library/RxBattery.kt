// Stand-in for RxBattery (com.github.pwittchen:rxbattery): battery states from the sticky
// ACTION_BATTERY_CHANGED broadcast and its updates; the receiver is unregistered on cancel.
package com.github.pwittchen.rxbattery.library

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

object RxBattery {
    @JvmStatic
    fun observe(context: Context): Flowable<BatteryState> {
        var receiver: BroadcastReceiver? = null
        return Flowable.create<BatteryState>({ emitter ->
            val r = object : BroadcastReceiver() {
                override fun onReceive(c: Context, intent: Intent) {
                    emitter.onNext(stateOf(intent))
                }
            }
            receiver = r
            // The sticky broadcast is the current state.
            context.registerReceiver(r, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.let { emitter.onNext(stateOf(it)) }
        }, BackpressureStrategy.BUFFER).doOnCancel { receiver?.let { context.unregisterReceiver(it) } }
    }

    private fun stateOf(intent: Intent): BatteryState {
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        return BatteryState(
            intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN),
            intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0),
            intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN),
            if (scale > 0 && level >= 0) level * 100 / scale else level,
            intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0),
            intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)
        )
    }
}
