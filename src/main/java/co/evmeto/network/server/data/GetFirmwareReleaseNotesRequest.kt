/*
 * Serializable request body carrying a single device UUID, sent as device_uuid, for fetching
 * firmware release notes.
 */
package co.evmeto.network.server.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.core.UuidSerializer
import java.util.UUID

@Serializable
class GetFirmwareReleaseNotesRequest(
    @SerialName("device_uuid")
    @Serializable(with = UuidSerializer::class)
    val deviceUuid: UUID,
)
