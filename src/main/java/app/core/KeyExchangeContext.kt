package app.core

import co.evmeto.bixby.UserKeyExchangeMessageID
import java.util.UUID

/**
 * One user key exchange with a lock, as `KeyExchangeProtocol` steps it: our identity and long-term
 * key, the lock's long-term public key looked up by the UUID it sends, and the keys and state the
 * steps fill in. `onComplete` gets the lock's UUID, its long-term public key and the session key.
 */
class KeyExchangeContext(
    val ourUUID: UUID,
    val ourLongTermPrivateKey: ByteArray,
    val lookupPeerLongTermPublicKey: (UUID) -> ByteArray,
    val onComplete: (UUID, ByteArray, ByteArray) -> Unit,
) {
    var state: UserKeyExchangeMessageID = UserKeyExchangeMessageID.None
    lateinit var ourEphemeralPrivateKey: ByteArray
    lateinit var ourEphemeralPublicKey: ByteArray
    lateinit var peerEphemeralPublicKey: ByteArray
    lateinit var key: ByteArray
    lateinit var peerUUID: UUID
    lateinit var peerLongTermPublicKey: ByteArray
}
