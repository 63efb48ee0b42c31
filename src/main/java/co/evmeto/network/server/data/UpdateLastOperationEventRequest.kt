/*
 * Describes the body sent to record a device's latest operation event. kotlinx.serialization
 * writes each property under its snake_case key. Delegate serializers convert the nonce byte,
 * timestamp, door state, unlock method, UUIDs and result code into their wire form.
 */
package co.evmeto.network.server.data

import app.core.UnsignedByteSerializerDelegate
import app.core.IsoDateSerializerDelegate
import app.core.OperationEventTypeSerializerDelegate
import app.core.UuidSerializer
import java.util.Date
import java.util.UUID
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class UpdateLastOperationEventRequest(
    @SerialName("nonce_byte")
    @Serializable(with = UnsignedByteSerializerDelegate::class)
    val nonceByte: Byte,

    @SerialName("timestamp")
    @Serializable(with = IsoDateSerializerDelegate::class)
    val timestamp: Date,

    @SerialName("type")
    @Serializable(with = OperationEventTypeSerializerDelegate::class)
    val type: Account.Location.Device.DoorState,

    @SerialName("source")
    @Serializable(with = Account.DeviceStateSerializer::class)
    val source: Account.Location.Device.UnlockMethod,

    @SerialName("device_uuid")
    @Serializable(with = UuidSerializer::class)
    val deviceUuid: UUID,

    @SerialName("user_uuid")
    @Serializable(with = UuidSerializer::class)
    val userUuid: UUID,

    @SerialName("nfc_tag_uid")
    val nfcTagUid: String?,

    @SerialName("bolt_operation_result")
    @Serializable(with = Account.ResultCodeSerializer::class)
    val boltOperationResult: Account.ResultCode
) {
    // Fixed action name, always sent with the request
    @Required
    val accountAction: String = "updatedevopevent"
}
