/*
 * Declares a network connectivity query, a change listener and teardown.
 */
package app.network

interface NetworkMonitor {
    fun interface StatusListener {
        fun onChanged(isConnected: Boolean)
    }

    fun isConnected(): Boolean
    fun shutdown()
}
