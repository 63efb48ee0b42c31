/*
 * Defines an NFC tag as a tree of serializable records: the tag lists locations, each location
 * lists devices, and each device may carry a pending-command state.
 */
package co.evmeto.network.server.data

import app.core.UuidSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
class NfcTag(
    val uid: String,
    val version: Int,
    val name: String,
    val locations: List<LocationReference>,
) {
    /**
     * UUID fields use UuidSerializer because kotlinx.serialization has no built-in serializer for
     * java.util.UUID.
     */
    @Serializable
    class LocationReference(
        @Serializable(with = UuidSerializer::class)
        val uuid: UUID,
        val devices: List<DeviceReference>,
    )

    @Serializable
    class DeviceReference(
        @Serializable(with = UuidSerializer::class)
        val uuid: UUID,
        val state: State?
    ) {
        /**
         * Both flags use snake_case keys in the serialized form instead of their Kotlin property
         * names.
         */
        @Serializable
        class State(
            @SerialName("commands_pending_addition")
            val commandsPendingAddition: Boolean,
            @SerialName("commands_pending_removal")
            val commandsPendingRemoval: Boolean,
        )
    }
}
