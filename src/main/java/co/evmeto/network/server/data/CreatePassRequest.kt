/*
 * Request body for creating a pass, with its UUID, name, key pair, location reference and the
 * admin commands to run, under snake_case wire names.
 */
package co.evmeto.network.server.data

import app.core.ByteArrayHexSerializerDelegate
import app.core.UuidSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * Both keys are encoded through ByteArrayHexSerializerDelegate instead of the default array
 * encoding.
 */
@Serializable
class CreatePassRequest(
	@Serializable(UuidSerializer::class)
	val uuid: UUID,
	val name: String,
	@SerialName("private_key")
	@Serializable(ByteArrayHexSerializerDelegate::class)
	val privateKey: ByteArray,
	@SerialName("public_key")
	@Serializable(ByteArrayHexSerializerDelegate::class)
	val publicKey: ByteArray,
	val location: Pass.LocationReference,
	@SerialName("admin_commands")
	val adminCommands: List<AdminCommand>
)
