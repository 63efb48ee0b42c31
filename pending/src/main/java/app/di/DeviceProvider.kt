/*
 * Koin factory that returns one DeviceController per device address. It creates, times and starts
 * the controller only on the first request, and later requests for the same address get the stored
 * instance. Each controller receives a DestroyAction bound to the store and its address.
 */
package app.di

import android.os.SystemClock
import app.core.ReactiveStoreContainer
import logging.Logger2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object DeviceProvider : (Scope, ParametersHolder) -> DeviceController {
    override fun invoke(scope: Scope, params: ParametersHolder): DeviceController {
        val deviceAddress: String = params.elementAt(0, String::class)

        val store: ReactiveStoreContainer = scope.get()

        @Suppress("UNCHECKED_CAST")
        val device = store.entries.getOrPut(deviceAddress) {
            Logger2.tag("Device").i("[${deviceAddress}] Creating..")
            val startTimeInMillis: Long = SystemClock.elapsedRealtime()
            val _device = store.factory(deviceAddress, DestroyAction(store, deviceAddress)) as DeviceController
            // Durations are elapsedRealtime deltas in milliseconds, truncated to Int.
            val createTimeInMs = (SystemClock.elapsedRealtime() - startTimeInMillis).toInt()
            Logger2.tag("Device").i("[${deviceAddress}] Created in $createTimeInMs msec.")

            Logger2.tag("Device").i("[${deviceAddress}] Entering scope..")
            val enterScopeStartTimeInMs = SystemClock.elapsedRealtime()
            _device.start()
            val enterScopeTimeInMs = (SystemClock.elapsedRealtime() - enterScopeStartTimeInMs).toInt()
            Logger2.tag("Device").i("[${deviceAddress}] Entered scope in $enterScopeTimeInMs msec.")

            _device
        }

        return device
    }
}
