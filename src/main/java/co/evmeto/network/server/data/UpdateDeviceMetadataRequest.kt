/*
 * Request body that updates a device's metadata, identifying the device by UUID.
 */
package co.evmeto.network.server.data

import app.core.UuidSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * geoCoordinates defaults to null, so callers may leave it out and decoding accepts input without
 * that key.
 */
@Serializable
class UpdateDeviceMetadataRequest(
    @Serializable(UuidSerializer::class)
    @SerialName("device_uuid")
    val deviceUuid: UUID,

    @SerialName("geo_coordinates")
    val geoCoordinates: Account.Location.Device.Metadata.GeoCoordinates? = null
)
