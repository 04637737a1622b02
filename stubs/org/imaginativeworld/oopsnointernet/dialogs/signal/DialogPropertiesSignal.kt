// Stand-in for Oops-No-Internet's DialogPropertiesSignal: the texts and switches of the no-internet dialog.
package org.imaginativeworld.oopsnointernet.dialogs.signal

import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback

class DialogPropertiesSignal {
    var cancelable = false
    var connectionCallback: ConnectionCallback? = null
    var noInternetConnectionTitle = ""
    var noInternetConnectionMessage = ""
    var showInternetOnButtons = true
    var pleaseTurnOnText = ""
    var wifiOnButtonText = ""
    var mobileDataOnButtonText = ""
    var onAirplaneModeTitle = ""
    var onAirplaneModeMessage = ""
    var pleaseTurnOffText = ""
    var airplaneModeOffButtonText = ""
    var showAirplaneModeOffButtons = true
}
