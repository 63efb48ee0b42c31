/*
 * Serializable request body that reports a device's result for removing an admin queue item, with
 * several keys renamed through SerialName.
 */
package co.evmeto.network.server.data

import app.core.ByteArrayHexSerializerDelegate
import app.core.EnumOrdinalSerializer
import app.core.UuidSerializer
import java.util.UUID
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RemoveAdminQueueItemRequest(
    @Serializable(with = UuidSerializer::class)
    @SerialName("deviceid")
    val deviceId: UUID,
    @SerialName("adminitemID")
    val adminItemId: String,
    val result: ResultCode,
    @Serializable(with = ByteArrayHexSerializerDelegate::class)
    val messageFromFirmware: ByteArray?,
) {
    /**
     * This is set in the body rather than the constructor, so every instance carries this fixed
     * action, and Required makes decoding fail when the key is missing.
     */
    @Required
    val accountAction: String = "removeadminitem"

    /**
     * Declaration order sets each constant's ordinal: OK is 0, ERROR is 1 and UNKNOWN is 2.
     */
    @Serializable(with = ResultCodeSerializer::class)
    enum class ResultCode {
        OK,
        ERROR,
        UNKNOWN,
    }

    object ResultCodeSerializer : EnumOrdinalSerializer<ResultCode>(
        ResultCode::class,
        ResultCode.UNKNOWN,
    )
}
