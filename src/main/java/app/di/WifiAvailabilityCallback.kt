/*
 * Registers the given NetworkStateCallback for networks of transport type 1. If registration
 * throws SecurityException, it retries, and it sends the error to the Boolean emitter only once
 * the tries are used up. InternetCheckCallback applies the same retry scheme to its own
 * registration.
 */
package app.di

import android.net.ConnectivityManager
import android.net.NetworkRequest
import app.core.NetworkStateCallback
import logging.Logger2
import io.reactivex.rxjava3.core.ObservableEmitter

class WifiAvailabilityCallback : Function1<NetworkStateCallback, Unit> {
    private val connectivityManager: ConnectivityManager
    private val emitter: ObservableEmitter<Boolean>

    constructor(connectivityManager: ConnectivityManager, emitter: ObservableEmitter<Boolean>) {
        this.connectivityManager = connectivityManager
        this.emitter = emitter
    }

    override fun invoke(callback: NetworkStateCallback) {
        var attempt = 0
        while (true) {
            // Failures on tries 1 and 2 loop again, and a third failure is emitted, so
            // registration is tried at most three times.
            attempt++
            val error: SecurityException? = try {
                val manager = this.connectivityManager
                val request = NetworkRequest.Builder().addTransportType(1).build()
                manager.registerNetworkCallback(request, callback)
                null
            } catch (e: SecurityException) {
                val logger = Logger2.forTag("NetworkConnectivity")
                logger.warn("SecurityException encountered in hasWifi().")
                // Retry the registration before reporting the failure.
                if (attempt <= 2) {
                    continue
                }
                e
            }
            // A successful registration emits nothing here and returns at once.
            if (error != null) {
                emitter.onError(error)
            }
            return
        }
    }
}
