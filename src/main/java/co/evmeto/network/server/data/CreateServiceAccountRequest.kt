/*
 * Request body that creates a service account, sending the uuid as user_id along with a person
 * name and a LockModel service type.
 */
package co.evmeto.network.server.data

import app.core.UuidSerializer
import app.di.LockModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
class CreateServiceAccountRequest(
	@SerialName("user_id")
	@Serializable(with = UuidSerializer::class)
	val uuid: UUID,
	val name: Account.PersonName,
	@SerialName("service_type")
	val serviceType: LockModel
)
