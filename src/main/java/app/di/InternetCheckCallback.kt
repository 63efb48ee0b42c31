/*
 * Registers the given NetworkAvailabilityCallback with the ConnectivityManager. If registration
 * throws SecurityException, it retries, and it reports the failure to the Boolean emitter only
 * once the tries run out. The method returns after one successful registration or after the final
 * failure.
 */
package app.di

import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import app.core.NetworkAvailabilityCallback
import logging.Logger2
import io.reactivex.rxjava3.core.ObservableEmitter

class InternetCheckCallback : Function1<NetworkAvailabilityCallback, Unit> {
    private val connectivityManager: ConnectivityManager
    private val emitter: ObservableEmitter<Boolean>

    constructor(connectivityManager: ConnectivityManager, emitter: ObservableEmitter<Boolean>) {
        this.connectivityManager = connectivityManager
        this.emitter = emitter
    }

    override fun invoke(callback: NetworkAvailabilityCallback) {
        var attempt = 0
        while (true) {
            // Tries 1 and 2 continue after a SecurityException, and a third failure is emitted, so
            // registration is tried at most three times.
            attempt++
            val error: SecurityException? = try {
                // registerDefaultNetworkCallback exists only from API 24; older versions register
                // a NetworkRequest asking for capability 12 instead.
                if (Build.VERSION.SDK_INT >= 24) {
                    val manager = this.connectivityManager
                    manager.registerDefaultNetworkCallback(callback)
                } else {
                    val manager = this.connectivityManager
                    val request = NetworkRequest.Builder().addCapability(12).build()
                    manager.registerNetworkCallback(request, callback)
                }
                null
            } catch (e: SecurityException) {
                val logger = Logger2.forTag("NetworkConnectivity")
                logger.warn("SecurityException encountered in hasInternet().")
                // Retry the registration before reporting the failure.
                if (attempt <= 2) {
                    continue
                }
                e
            }
            // On success nothing is emitted here; only the final SecurityException reaches the
            // emitter.
            if (error != null) {
                emitter.onError(error)
            }
            return
        }
    }
}
