/*
 * Serializable payload for editing a location, where most JSON keys are renamed to capitalized or
 * joined forms and both UUIDs use UuidSerializer.
 */
package co.evmeto.network.server.data

import app.core.AddressSerializer
import app.core.UuidSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
data class EditLocationRequest(
    @Serializable(UuidSerializer::class) val uuid: UUID,
    @SerialName("Address") @Serializable(AddressSerializer::class) val address: Account.Location.Address?,
    @SerialName("Time_zone") val timeZone: String,
    @SerialName("LocationUUID") @Serializable(UuidSerializer::class) val locationUuid: UUID,
    @SerialName("LocationName") val locationName: String,
    val accountAction: String,
)
