/*
 * Request body for editing an NFC tag: only version is required, and name, locations and
 * adminCommands default to null, so callers may omit them.
 */
package co.evmeto.network.server.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class UpdateNfcTagRequest(
    val version: Int,
    val name: String? = null,
    val locations: List<NfcTag.LocationReference>? = null,
    @SerialName("admin_commands")
    val adminCommands: List<AdminCommand>? = null
)
