/*
 * Request body naming a key code by UUID, sent as code_uuid, together with a command string.
 */
package co.evmeto.network.server.data

import app.core.UuidSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
class DeleteKeyCodeRequest(
	@SerialName("code_uuid")
	@Serializable(with = UuidSerializer::class)
	val codeUuid: UUID,
	val command: String
)
