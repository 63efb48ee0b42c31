package co.evmeto.bluetooth.dfu

import android.app.Activity
import no.nordicsemi.android.dfu.DfuBaseService

/** One of the three DFU services the uploads rotate over (app.di.DfuServiceRotator). */
class BluetoothDfuServiceB : DfuBaseService() {
    // The uploads run with the notification disabled, so no screen is its target.
    override fun getNotificationTarget(): Class<out Activity>? = null
}
