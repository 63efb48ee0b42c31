/*
 * Link security state: either unsecure, or secure and holding an InHomeSharedSecret.
 */
package com.miroro.inhomekit.fennonix

import com.miroro.inhomekit.crypto.InHomeSharedSecret

internal sealed class SecureState{
    object Unsecure : SecureState()
    class Secure(val sharedSecret: InHomeSharedSecret) : SecureState()
}
