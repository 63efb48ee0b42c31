/*
 * Reads the service-account creation reply, mapping the AccountUUID key to accountUuid as a UUID
 * through UuidSerializer.
 */
package co.evmeto.network.server.raw

import app.core.UuidSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
class RawCreateServiceAccountResponse(
    @SerialName("AccountUUID") @Serializable(with = UuidSerializer::class) val accountUuid: UUID,
)
