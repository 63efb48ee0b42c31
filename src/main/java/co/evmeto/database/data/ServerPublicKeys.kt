/*
 * Serializable snapshot of server public keys and the time they were fetched; the date and each
 * key's bytes use the custom serializers named in their annotations.
 */
package co.evmeto.database.data

import app.core.ByteArrayOrDateSerializerDelegate
import app.core.ByteArrayHexSerializerDelegate
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
class ServerPublicKeys(
    @Serializable(with = ByteArrayOrDateSerializerDelegate::class)
    val fetchedAt: Date,
    val keys: List<ServerPublicKey>
) {
    @Serializable
    class ServerPublicKey(
        val id: Int,

        @Serializable(with = ByteArrayHexSerializerDelegate::class)
        val publicKey: ByteArray
    )
}
