/*
 * Request body that names a user by UUID and a service type, each written by its own serializer
 * under the snake_case keys user_id and service_type.
 */
package co.evmeto.network.server.data

import app.core.UnknownStateProviderDelegate
import app.core.UuidSerializer
import app.di.LockModel
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import java.util.UUID

@Serializable
class GetServiceAccountPasswordRequest(
    @Serializable(UuidSerializer::class)
    @SerialName("user_id")
    val userId: UUID,
    @Serializable(UnknownStateProviderDelegate::class)
    @SerialName("service_type")
    val serviceType: LockModel,
)
