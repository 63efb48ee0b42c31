/*
 * Describes a device's current firmware as a serializable request, carrying the device UUID, an
 * ISO-formatted timestamp, the version info and a fixed action name.
 */
package co.evmeto.network.server.data

import app.core.IsoDateSerializerDelegate
import app.core.UuidSerializer
import java.util.Date
import java.util.UUID
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The timestamp has no SerialName, so its key is the property name, unlike the PascalCase device
 * and firmware keys.
 */
@Serializable
class UpdateDeviceVersionRequest(
    @SerialName("DeviceUUID") @Serializable(with = UuidSerializer::class) val deviceUuid: UUID,
    @Serializable(with = IsoDateSerializerDelegate::class) val timestamp: Date,
    @SerialName("CurrentFirmwareInfo") val currentFirmwareInfo: Account.Location.Device.VersionInfo,
) {
    // Always written and required when reading, despite the fixed value.
    @Required
    val accountAction: String = "updatedevicesettings"
}
