/*
 * A fixed set of connection states, each a singleton whose name string matches its own object
 * name.
 */
package com.miroro.inhomekit.fennonix

sealed class Availability(val name: String) {
    object Unavailable : Availability("Unavailable")
    object Available : Availability("Available")
    object Connecting : Availability("Connecting")
    object Connected : Availability("Connected")
    object Disconnecting : Availability("Disconnecting")
}
