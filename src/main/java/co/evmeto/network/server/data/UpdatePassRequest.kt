/*
 * Request body for editing a pass; name, location and adminCommands are nullable but have no
 * defaults, so every constructor call must supply them.
 */
package co.evmeto.network.server.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class UpdatePassRequest(
    val version: Int,
    val name: String?,
    val location: Pass.LocationReference?,
    @SerialName("admin_commands")
    val adminCommands: List<AdminCommand>?
)
