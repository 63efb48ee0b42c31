/*
 * Registers a listener that receives SignalLevel values.
 */
package app.ui2

interface ResultCallback {
    fun observe(callback: (SignalLevel) -> Unit)
}
