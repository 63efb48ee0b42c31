/*
 * Request body carrying a device's telemetry events under the JSON key deviceUUID, with each
 * event's raw bytes encoded by a hex serializer.
 */
package co.evmeto.network.server.data

import app.core.ByteArrayHexSerializerDelegate
import app.core.UuidSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
class UploadTelemetryRequest(val events: List<Event>, @SerialName("deviceUUID") @Serializable(with = UuidSerializer::class) val deviceUuid: UUID) {
    @Serializable
    class Event(@Serializable(with = ByteArrayHexSerializerDelegate::class) val data: ByteArray)
}
