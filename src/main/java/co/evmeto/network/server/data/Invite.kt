/*
 * Invite pairs a type with optional content; the type enum goes through a custom serializer, and
 * every content field is nullable with a null default, so missing keys still decode.
 */
package co.evmeto.network.server.data

import app.core.ByteArraySerializerDelegate
import app.core.SerialNameEnumSerializer
import app.core.UuidSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import java.util.UUID

@Serializable
class Invite(
    val type: InviteType,
    val content: Content,
) {
    @Serializable(with = InviteTypeSerializer::class)
    enum class InviteType {
        IN_NETWORK,
        OUT_OF_NETWORK,
        ALREADY_SHARED,
        INVITE_REMOVED,
        UNKNOWN
    }

    /**
     * Only outOfNetworkId is renamed on the wire, to outOfNetworkID; the two byte arrays keep
     * their property names as keys.
     */
    @Serializable
    class Content(
        @Serializable(with = ByteArraySerializerDelegate::class)
        val shareToAccountPublicKey: ByteArray? = null,
        @Serializable(with = ByteArraySerializerDelegate::class)
        val signature: ByteArray? = null,
        @SerialName("outOfNetworkID")
        @Serializable(with = UuidSerializer::class)
        val outOfNetworkId: UUID? = null,
    )

    class InviteTypeSerializer : SerialNameEnumSerializer<InviteType>(
        InviteType::class,
        InviteType.UNKNOWN,
    ) {
        companion object {
            /**
             * Shared serializer object for callers that need it directly.
             */
            val instance = InviteTypeSerializer()
        }
    }
}
