package app.di

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.IntentFilter

/** Registers a receiver for the Bluetooth adapter's state changes with the monitor's application. */
class BluetoothStateReceiverRegistrar(private val monitor: RadioStateMonitor) : Function1<BroadcastReceiver, Unit> {
    override operator fun invoke(receiver: BroadcastReceiver) {
        monitor.application.registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }
}
