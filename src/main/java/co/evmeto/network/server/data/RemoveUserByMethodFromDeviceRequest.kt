/*
 * Serializable request that removes a user, named by a string, from a device, with the device UUID
 * under deviceid and a byte payload encoded by a delegate.
 */
package co.evmeto.network.server.data

import app.core.ByteArraySerializerDelegate
import app.core.UuidSerializer
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RemoveUserByMethodFromDeviceRequest(
    val user: String,
    @SerialName("deviceid")
    @Serializable(with = UuidSerializer::class)
    val deviceId: UUID,
    @Serializable(with = ByteArraySerializerDelegate::class)
    val userPayload: ByteArray,
)
