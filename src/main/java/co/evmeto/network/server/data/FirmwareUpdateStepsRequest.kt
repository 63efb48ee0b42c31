/*
 * Same single-field shape as the release-notes request: a keypad UUID under keypad_uuid, used for
 * firmware update steps.
 */
package co.evmeto.network.server.data

import app.core.UuidSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
data class FirmwareUpdateStepsRequest(
    @SerialName("keypad_uuid")
    @Serializable(UuidSerializer::class)
    val keypadUuid: UUID,
)
