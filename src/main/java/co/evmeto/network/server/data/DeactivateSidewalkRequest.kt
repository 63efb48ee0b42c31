/*
 * Request body for sidewalk deactivation, naming the target device by UUID under the key
 * device_uuid.
 */
package co.evmeto.network.server.data

import app.core.UuidSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
class DeactivateSidewalkRequest(
	@SerialName("device_uuid")
	@Serializable(with = UuidSerializer::class)
	val deviceUuid: UUID
)
