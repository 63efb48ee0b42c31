package app.core

import co.evmeto.network.server.data.Account
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import logging.Logger

object OperationEventTypeSerializer : KSerializer<Account.Location.Device.DoorState> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("OperationEventType", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): Account.Location.Device.DoorState {
        val value = decoder.decodeInt()
        return Account.Location.Device.DoorState.values().getOrNull(value) ?: run {
            Logger.DEFAULT.warn("Unexpected enum OperationEventType value $value.")
            Account.Location.Device.DoorState.UNKNOWN
        }
    }

    override fun serialize(encoder: Encoder, value: Account.Location.Device.DoorState) {
        // UNLOCKED and LOCKED go as their ordinal, UNKNOWN as -1.
        encoder.encodeInt(
            when (value) {
                Account.Location.Device.DoorState.UNLOCKED, Account.Location.Device.DoorState.LOCKED -> value.ordinal
                Account.Location.Device.DoorState.UNKNOWN -> -1
            }
        )
    }
}
