/*
 * Holds a device's per-user unlock settings as a serializable request body, keyed by the device
 * UUID, with snake_case field names.
 */
package co.evmeto.network.server.data

import app.core.UuidSerializer
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both settings default to null, and kotlinx.serialization leaves out properties still at their
 * defaults unless encodeDefaults is set.
 */
@Serializable
internal class UpdateDeviceUserSettingsRequest(
    @SerialName("device_uuid") @Serializable(with = UuidSerializer::class) val deviceUuid: UUID,
    @SerialName("approach_to_unlock") val approachToUnlock: Boolean? = null,
    @SerialName("touch_to_unlock_timeout") val touchToUnlockTimeout: Int? = null,
)
