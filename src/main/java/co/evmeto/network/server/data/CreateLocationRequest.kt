/*
 * Carries the body of a create-location request: a name, a UUID, an interfaces count, an optional
 * address, a time zone and an action string.
 */
package co.evmeto.network.server.data

import app.core.AddressSerializer
import app.core.UuidSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * Keys mix LocationName, LocationUUID and Time_zone with plain interfaces and accountAction. Only
 * address may be null.
 */
@Serializable
class CreateLocationRequest(
    @SerialName("LocationName")
    val locationName: String,
    @SerialName("LocationUUID")
    @Serializable(with = UuidSerializer::class)
    val locationUuid: UUID,
    val interfaces: Int,
    @Serializable(with = AddressSerializer::class)
    val address: Account.Location.Address?,
    @SerialName("Time_zone")
    val timeZone: String,
    val accountAction: String
)
