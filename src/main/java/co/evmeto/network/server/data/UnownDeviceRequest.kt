/*
 * Request body listing devices to unown, one item per device.
 */
package co.evmeto.network.server.data

import app.core.ByteArraySerializerDelegate
import app.core.UuidSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
class UnownDeviceRequest(
    val unowns: List<UnownItem>
) {
    /**
     * Each item sends the device UUID under the JSON key deviceid, plus a user payload whose bytes
     * are encoded by ByteArraySerializerDelegate.
     */
    @Serializable
    class UnownItem(
        @Serializable(UuidSerializer::class)
        @SerialName("deviceid")
        val deviceId: UUID,

        @Serializable(ByteArraySerializerDelegate::class)
        val userPayload: ByteArray
    )
}
