/*
 * Holds a serializable batch of telemetry records, each pairing a device UUID with a fetch time, a
 * retry count and a raw byte payload, with custom serializers for those fields.
 */
package co.evmeto.database.data

import app.core.ByteArrayOrDateSerializerDelegate
import app.core.ByteArrayHexSerializerDelegate
import app.core.UuidSerializer
import kotlinx.serialization.Serializable
import java.util.Date
import java.util.UUID

@Serializable
class Telemetries(
    val telemetries: List<Telemetry>
) {
    /**
     * Decoding requires deviceUuid, fetchedAt, numberOfRetries and data, while bleName and
     * deviceName become null when absent.
     */
    @Serializable
    class Telemetry(
        val bleName: String? = null,
        val deviceName: String? = null,
        @Serializable(with = UuidSerializer::class)
        val deviceUuid: UUID,
        @Serializable(with = ByteArrayOrDateSerializerDelegate::class)
        val fetchedAt: Date,
        val numberOfRetries: Int,
        @Serializable(with = ByteArrayHexSerializerDelegate::class)
        val data: ByteArray,
    )
}
