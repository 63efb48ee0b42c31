/*
 * Only SecurelyConnected carries data, the shared secret, while the other states are singleton
 * objects.
 */
package com.miroro.inhomekit

import com.miroro.inhomekit.crypto.InHomeSharedSecret

sealed class ConnectionState {
    class SecurelyConnected(val secret: InHomeSharedSecret) : ConnectionState()

    object Connected : ConnectionState()
    object ConnectedInOTA : ConnectionState()
    object Disconnected : ConnectionState()
}
