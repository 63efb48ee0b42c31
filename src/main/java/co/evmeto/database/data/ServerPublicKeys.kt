package co.evmeto.database.data

import app.core.ByteArrayOrDateSerializer
import app.core.ByteArrayHexSerializer
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
class ServerPublicKeys(
    @Serializable(with = ByteArrayOrDateSerializer::class)
    val fetchedAt: Date,
    val keys: List<ServerPublicKey>
) {
    /**
     * Equality is by reference here; compare publicKey bytes with contentEquals instead.
     */
    @Serializable
    class ServerPublicKey(
        val id: Int,

        @Serializable(with = ByteArrayHexSerializer::class)
        val publicKey: ByteArray
    )
}
