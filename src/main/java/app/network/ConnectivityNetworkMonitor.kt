/*
 * Reports to a listener whether any network currently offers internet capability. The constructor
 * registers a callback for internet-capable networks, and each availability or loss event
 * recomputes the combined state across every known network before notifying. isConnected gives the
 * same answer on demand, and shutdown unregisters the callback.
 */
package app.network

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

@SuppressLint("MissingPermission")
class ConnectivityNetworkMonitor(
    val connectivityManager: ConnectivityManager,
    val listener: NetworkMonitor.StatusListener
) : NetworkMonitor {

    /**
     * Each event triggers a full recomputation. If network A is lost while B still has internet,
     * the listener receives true.
     */
    val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            notifyNetworkChanged(network, true)
        }

        override fun onLost(network: Network) {
            notifyNetworkChanged(network, false)
        }
    }

    init {
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        // Registration happens during construction, so events can arrive as soon as the object
        // exists.
        connectivityManager.registerNetworkCallback(request, callback)
    }

    // The changed network takes the reported state; all others are queried.
    private fun notifyNetworkChanged(network: Network, cnn: Boolean): Unit = listener.onChanged(
        connectivityManager.allNetworks.any { item ->
            if (item == network) cnn else hasInternet(item)
        }
    )

    /**
     * Unlike event handling, every network is checked through its current capabilities.
     */
    override fun isConnected() = connectivityManager.allNetworks.any(::hasInternet)

    /**
     * A network with no capabilities returned, giving null, counts as having no internet.
     */
    fun hasInternet(network: Network) = connectivityManager.getNetworkCapabilities(network)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    /**
     * Unregisters the callback registered in init. After this call the listener gets no further
     * updates.
     */
    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(callback)
    }
}
