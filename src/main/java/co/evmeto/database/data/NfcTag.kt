/*
 * Serializable NFC tag record that holds the tag's identity fields and the locations it is linked
 * to, each nesting device references, with UUIDs encoded through UuidSerializer.
 */
package co.evmeto.database.data

import app.core.UuidSerializer
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
class NfcTag(
        val uid: String,
        val name: String,
        val version: Int,
        val locations: List<LocationReference>
) {
    @Serializable
    class LocationReference(
            @Serializable(with = UuidSerializer::class)
            val uuid: UUID,
            val devices: List<DeviceReference>
    )

    /**
     * The pending-command flags are nullable and have no default, so null stays distinct from
     * false.
     */
    @Serializable
    class DeviceReference(
            @Serializable(with = UuidSerializer::class)
            val uuid: UUID,
            val hasPendingAddCommands: Boolean?,
            val hasPendingRemoveCommands: Boolean?
    )
}
