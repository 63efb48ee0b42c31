/*
 * Serializable request that removes a user, identified by UUID under the key user, from a device,
 * with a byte payload.
 */
package co.evmeto.network.server.data

import app.core.ByteArraySerializerDelegate
import app.core.UuidSerializer
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because userUuid is nullable, the Json configuration's explicitNulls setting decides whether a
 * null is written or the key is left out.
 */
@Serializable
class RemoveUserByUuidFromDeviceRequest(
    @Serializable(with = UuidSerializer::class)
    @SerialName("user")
    val userUuid: UUID?,
    @Serializable(with = UuidSerializer::class)
    @SerialName("deviceid")
    val deviceId: UUID,
    @Serializable(with = ByteArraySerializerDelegate::class)
    val userPayload: ByteArray,
)
