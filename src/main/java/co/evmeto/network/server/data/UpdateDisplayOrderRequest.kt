/*
 * Builds a serializable request giving the display order of locations and, within each location,
 * of its devices; order comes only from list position.
 */
package co.evmeto.network.server.data

import app.core.UuidSerializer
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unlike the device-version request, accountAction here comes from the caller rather than being
 * fixed.
 */
@Serializable
internal class UpdateDisplayOrderRequest(
    val locations: List<LocationDisplayOrderItem>,
    val accountAction: String,
) {
    /**
     * Each location is encoded as a uuid plus a nested devices array.
     */
    @Serializable
    class LocationDisplayOrderItem(
        @SerialName("uuid") @Serializable(with = UuidSerializer::class) val locationUuid: UUID,
        val devices: List<DeviceDisplayOrderItem>,
    )

    /**
     * The device item also uses the key uuid.
     */
    @Serializable
    class DeviceDisplayOrderItem(
        @SerialName("uuid") @Serializable(with = UuidSerializer::class) val deviceUuid: UUID,
    )
}
