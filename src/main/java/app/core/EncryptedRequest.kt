/*
 * Request variants that each carry an owner. Only unkeyed and keyed requests extend the sealed
 * root directly. Keyed requests also hold a secret key and carry either one id-and-payload pair or
 * two such pairs. UnkeyedRequest holds nothing but its owner.
 */
package app.core

import java.util.UUID
import javax.crypto.SecretKey
// The session's owner is the lock firmware's version the session was opened with.
import app.di.ShortVersion as RequestOwner

sealed class EncryptedRequest(open val owner: RequestOwner) {
    class UnkeyedRequest(
        owner: RequestOwner,
    ) : EncryptedRequest(owner)

    /**
     * Abstract rather than sealed, so further keyed kinds beyond the two below can extend it.
     */
    abstract class KeyedRequest(
        owner: RequestOwner,
        open val secretKey: SecretKey,
    ) : EncryptedRequest(owner)

    class SingleIdRequest(
        owner: RequestOwner,
        val requestId: UUID,
        val payload: ByteArray,
        secretKey: SecretKey,
    ) : KeyedRequest(owner, secretKey)

    /**
     * Open, so subclasses can add fields while keeping both id-payload pairs and the shared key.
     */
    open class DualIdRequest(
        owner: RequestOwner,
        val firstId: UUID,
        val firstPayload: ByteArray,
        val secondId: UUID,
        val secondPayload: ByteArray,
        secretKey: SecretKey,
    ) : KeyedRequest(owner, secretKey)
}
