/*
 * Request body reporting a device's bolt state: the device UUID, a timestamp encoded by
 * IsoDateSerializerDelegate, and a LockState2 encoded through Account.LockStateSerializer.
 */
package co.evmeto.network.server.data

import app.core.IsoDateSerializerDelegate
import app.core.UuidSerializer
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date
import java.util.UUID

@Serializable
class UpdateBoltStateRequest(
    @Serializable(UuidSerializer::class)
    @SerialName("DeviceUUID")
    val deviceUuid: UUID,

    @Serializable(IsoDateSerializerDelegate::class)
    @SerialName("timestamp")
    val timestamp: Date,

    @Serializable(Account.LockStateSerializer::class)
    @SerialName("BoltState")
    val boltState: Account.Location.Device.LockState2,

    @Required
    val accountAction: String = "updatedevicesettings"
)
