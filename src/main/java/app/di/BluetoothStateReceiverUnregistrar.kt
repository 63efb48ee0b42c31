package app.di

import android.app.Application
import android.content.BroadcastReceiver

/** Takes a receiver that BluetoothStateReceiverRegistrar registered off the application again. */
class BluetoothStateReceiverUnregistrar(private val application: Application) : Function1<BroadcastReceiver, Unit> {
    override operator fun invoke(receiver: BroadcastReceiver) = application.unregisterReceiver(receiver)
}
