/*
 * Request body carrying a device UUID, admin command bytes and a wireless device id. Each is sent
 * under a snake_case key, and the UUID and bytes use the custom serializers.
 */
package co.evmeto.network.server.data

import app.core.ByteArrayHexSerializerDelegate
import app.core.UuidSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
class ActivateSidewalkRequest(
    @SerialName("device_uuid")
    @Serializable(with = UuidSerializer::class)
    val deviceUuid: UUID,

    @SerialName("admin_command")
    @Serializable(with = ByteArrayHexSerializerDelegate::class)
    val adminCommand: ByteArray,

    @SerialName("wireless_device_id")
    val wirelessDeviceId: String,
)
