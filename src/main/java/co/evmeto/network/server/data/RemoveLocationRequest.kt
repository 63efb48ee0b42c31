/*
 * Serializable request that removes a location, sending the location UUID under the key
 * LocationUUID; callers supply the action string themselves.
 */
package co.evmeto.network.server.data

import app.core.UuidSerializer
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RemoveLocationRequest(
    @Serializable(with = UuidSerializer::class)
    val uuid: UUID,
    @SerialName("LocationUUID")
    @Serializable(with = UuidSerializer::class)
    val locationUuid: UUID,
    val accountAction: String,
)
