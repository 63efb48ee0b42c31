/*
 * Response holding the uuids JSON list, with each element decoded through UuidSerializer into a
 * java.util.UUID.
 */
package co.evmeto.network.server.raw

import app.core.UuidSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
class RawAddPartnerInvitesToDeviceResponse(
    @SerialName("uuids") val uuids: List<@Serializable(with = UuidSerializer::class) UUID>
)
