/*
 * Maps each connection state to its request mode: Normal, OTA or Secure. Disconnected yields null,
 * so callers must handle the case with no mode.
 */
@file:JvmName("ConnectionStateKt")

package com.miroro.inhomekit

import com.miroro.inhomekit.fennonix.RequestMode

fun ConnectionState.toRequestMode(): RequestMode? = when (this) {
    is ConnectionState.Connected -> RequestMode.Normal
    is ConnectionState.ConnectedInOTA -> RequestMode.OTA
    is ConnectionState.SecurelyConnected -> RequestMode.Secure
    is ConnectionState.Disconnected -> null
}
