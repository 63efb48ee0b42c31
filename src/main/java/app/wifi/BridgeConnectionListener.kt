/*
 * Callbacks a bridge screen gets on an error or on losing the bridge.
 */
package app.wifi

interface BridgeConnectionListener {
    fun onError(error: Error)
    fun onBridgeReset()
}
