/*
 * Serializable request pairing a device UUID, under the key device_uuid, with a HomeKit flag and
 * an ISO-formatted timestamp.
 */
package co.evmeto.network.server.data

import app.core.IsoDateSerializerDelegate
import app.core.UuidSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date
import java.util.UUID

/**
 * None of the three fields has a default, so callers must supply each one.
 */
@Serializable
class UpdateDeviceStatesRequest(
        @SerialName(value = "device_uuid")
        @Serializable(with = UuidSerializer::class)
        val deviceUuid: UUID,
        val homekit: Boolean,
        @Serializable(with = IsoDateSerializerDelegate::class)
        val timestamp: Date)
