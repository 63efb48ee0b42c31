/*
 * Removes the given network callback from the held ConnectivityManager, undoing a registration
 * such as the one WifiAvailabilityCallback makes.
 */
package app.di

import android.net.ConnectivityManager

class WifiCallbackUnregister : Function1<ConnectivityManager.NetworkCallback, Unit> {
    private val connectivityManager: ConnectivityManager

    constructor(connectivityManager: ConnectivityManager) {
        this.connectivityManager = connectivityManager
    }

    override fun invoke(callback: ConnectivityManager.NetworkCallback) {
        val manager = this.connectivityManager
        manager.unregisterNetworkCallback(callback)
    }
}
