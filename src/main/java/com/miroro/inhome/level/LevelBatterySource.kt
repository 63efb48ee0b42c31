/*
 * Reports the device's battery state from the ZalveRen SDK to the callback the caller passes in.
 * observe checks the login state first and then asks the SDK for the device. It maps the device's
 * battery level to a SignalLevel. A failed lookup or no login reports Unknown.
 */
package com.miroro.inhome.level

import app.ui2.ResultCallback
import app.ui2.SignalLevel
import co.evmeto.sdk.ZalveRen
import co.evmeto.sdk.ZalveRenDevice
import co.evmeto.sdk.ZalveRenResult

class LevelBatterySource : ResultCallback {

    override fun observe(onUpdate: (SignalLevel) -> Unit) {
        try {
            if (ZalveRen.isLoggedIn()) {
                ZalveRen.getDevice { result ->
                    if (result is ZalveRenResult.Succeeded) {
                        val device = result.value
                        // MEDIUM and HIGH both become High, so the caller sees three levels; any
                        // other battery value sends no update.
                        when (device.batteryLevel) {
                            ZalveRenDevice.BatteryLevel.LOW -> onUpdate(SignalLevel.Low)
                            ZalveRenDevice.BatteryLevel.MEDIUM,
                            ZalveRenDevice.BatteryLevel.HIGH -> onUpdate(SignalLevel.High)
                            ZalveRenDevice.BatteryLevel.UNKNOWN -> onUpdate(SignalLevel.Unknown)
                            else -> { /* ignore */
                            }
                        }
                    } else {
                        onUpdate(SignalLevel.Unknown)
                    }
                }
            } else {
                onUpdate(SignalLevel.Unknown)
            }
        } catch (e: Exception) {
            // Exceptions here are only logged under the "level_battery" tag, and onUpdate is not
            // called for them.
            timber.log.Timber.tag("level_battery")
            timber.log.Timber.e(e)
        }
    }
}
