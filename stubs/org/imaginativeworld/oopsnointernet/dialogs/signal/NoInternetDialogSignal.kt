// Stand-in for Oops-No-Internet's NoInternetDialogSignal: a dialog shown while the device has no connection
// (ConnectivityManager, CONNECTIVITY_ACTION and airplane-mode broadcasts) and dismissed when it has one, with the
// texts of its DialogPropertiesSignal. Watches from ON_RESUME of the given Lifecycle until ON_DESTROY.
package org.imaginativeworld.oopsnointernet.dialogs.signal

import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.provider.Settings
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class NoInternetDialogSignal private constructor(
    private val activity: Activity,
    private val lifecycle: Lifecycle,
    private val properties: DialogPropertiesSignal
) : LifecycleEventObserver {
    private var dialog: AlertDialog? = null
    private var shownForAirplaneMode = false
    private var registered = false
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = update()
    }

    init {
        lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!registered) {
                val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
                filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED)
                activity.registerReceiver(receiver, filter)
                registered = true
            }
            update()
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            if (registered) activity.unregisterReceiver(receiver)
            registered = false
            dialog?.dismiss()
            dialog = null
            lifecycle.removeObserver(this)
        }
    }

    private fun update() {
        val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val connected = manager.activeNetworkInfo?.isConnected == true
        properties.connectionCallback?.hasActiveConnection(connected)
        val airplaneMode = Settings.Global.getInt(activity.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0
        if (!connected && dialog?.isShowing == true && shownForAirplaneMode == airplaneMode) return
        dialog?.dismiss()
        dialog = null
        if (connected || activity.isFinishing) return
        // A plain AlertDialog, unlike Oops-No-Internet, whose signal dialog has its own layout
        // with an animated signal.
        val builder = AlertDialog.Builder(activity).setCancelable(properties.cancelable)
        if (airplaneMode) {
            builder.setTitle(properties.onAirplaneModeTitle).setMessage(properties.onAirplaneModeMessage)
            if (properties.showAirplaneModeOffButtons) {
                builder.setMessage(properties.onAirplaneModeMessage + "\n\n" + properties.pleaseTurnOffText)
                builder.setPositiveButton(properties.airplaneModeOffButtonText) { _, _ -> open(Settings.ACTION_AIRPLANE_MODE_SETTINGS) }
            }
        } else {
            builder.setTitle(properties.noInternetConnectionTitle).setMessage(properties.noInternetConnectionMessage)
            if (properties.showInternetOnButtons) {
                builder.setMessage(properties.noInternetConnectionMessage + "\n\n" + properties.pleaseTurnOnText)
                builder.setPositiveButton(properties.wifiOnButtonText) { _, _ -> open(Settings.ACTION_WIFI_SETTINGS) }
                builder.setNegativeButton(properties.mobileDataOnButtonText) { _, _ -> open(Settings.ACTION_DATA_ROAMING_SETTINGS) }
            }
        }
        shownForAirplaneMode = airplaneMode
        dialog = builder.show()
    }

    private fun open(action: String) {
        try {
            activity.startActivity(Intent(action))
        } catch (e: Exception) {
            // No settings screen for this action on the device.
        }
    }

    class Builder(private val activity: Activity, private val lifecycle: Lifecycle) {
        val dialogProperties = DialogPropertiesSignal()

        fun build(): NoInternetDialogSignal = NoInternetDialogSignal(activity, lifecycle, dialogProperties)
    }
}
