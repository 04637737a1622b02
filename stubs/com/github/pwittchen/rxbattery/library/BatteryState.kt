// Stand-in for RxBattery's BatteryState: BatteryManager codes for status, plugged and health; level in percent.
package com.github.pwittchen.rxbattery.library

data class BatteryState(
    val status: Int,
    val plugged: Int,
    val health: Int,
    val level: Int,
    val temperature: Int,
    val voltage: Int
)
