/*
 * Request body for deleting a pass, carrying only its list of admin commands.
 */
package co.evmeto.network.server.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class DeletePassRequest(
	@SerialName("admin_commands")
	val adminCommands: List<AdminCommand>
)
