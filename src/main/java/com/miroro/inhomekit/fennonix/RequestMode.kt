/*
 * Request modes, each fixing its own MTU size; OTA uses the larger one.
 */
package com.miroro.inhomekit.fennonix

sealed class RequestMode(val mtuSize: Int) {
    object OTA : RequestMode(480)
    object Normal : RequestMode(180)
    object Secure : RequestMode(180)
}
