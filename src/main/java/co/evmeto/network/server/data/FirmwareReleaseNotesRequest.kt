/*
 * Serializable request for firmware release notes that identifies one keypad by UUID under the
 * JSON key keypad_uuid.
 */
package co.evmeto.network.server.data

import app.core.UuidSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
data class FirmwareReleaseNotesRequest(
    @SerialName("keypad_uuid")
    @Serializable(UuidSerializer::class)
    val keypadUuid: UUID,
)
