/*
 * Request body carrying one device UUID, written by UuidSerializer under the key device_uuid.
 */
package co.evmeto.network.server.data

import app.core.UuidSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import java.util.UUID

@Serializable
class GetSidewalkRcpDataRequest(
    @Serializable(UuidSerializer::class)
    @SerialName("device_uuid")
    val deviceUuid: UUID,
)
