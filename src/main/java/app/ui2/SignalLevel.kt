/*
 * Three singleton signal levels: High, Low and Unknown.
 */
package app.ui2

sealed class SignalLevel(name: String) {
    object High : SignalLevel("High")
    object Low : SignalLevel("Low")
    object Unknown : SignalLevel("Unknown")
}
