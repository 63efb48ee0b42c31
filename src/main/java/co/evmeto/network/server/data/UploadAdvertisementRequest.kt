/*
 * Defines the JSON body for uploading a device's advertisement state, with snake_case keys set by
 * @SerialName. The enum fields go through EnumOrdinalSerializer subclasses built with an UNKNOWN
 * constant. The firmware version is written as a "major.minor" string. The DSN and nonce byte are
 * unsigned, and create fills them from signed inputs.
 */
package co.evmeto.network.server.data

import app.core.EnumOrdinalSerializer
import app.core.IsoDateSerializerDelegate
import app.core.UuidSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.util.Date
import java.util.UUID

/**
 * dsn and nonceByte use Kotlin unsigned types, so they serialize as unsigned numbers: a nonce with
 * bits 0xFF is written as 255, not -1.
 */
@Serializable
class UploadAdvertisementRequest(
        @SerialName("device_uuid")
        @Serializable(with = UuidSerializer::class)
        val deviceUuid: UUID?,
        @SerialName("is_homekit_paired")
        val isHomekitPaired: Boolean,
        @SerialName("product_id")
        @Serializable(with = DeviceEnumSerializer::class)
        val productId: Account.Location.Device.HardwareModel,
        @SerialName("battery_level")
        @Serializable(with = PrioritySerializer::class)
        val batteryLevel: Priority?,
        @SerialName("bolt_operation_result")
        @Serializable(with = Account.ResultCodeSerializer::class)
        val boltOperationResult: Account.ResultCode?,
        @SerialName("bolt_operation_source")
        @Serializable(with = Account.DeviceStateSerializer::class)
        val boltOperationSource: Account.Location.Device.UnlockMethod?,
        @SerialName("bolt_state")
        @Serializable(with = Account.LockStateSerializer::class)
        val boltState: Account.Location.Device.LockState2?,
        @SerialName("dsn")
        val dsn: ULong?,
        @SerialName("nonce_byte")
        val nonceByte: UByte,
        @SerialName("is_sidewalk_provisioned")
        val isSidewalkProvisioned: Boolean,
        @SerialName("is_sidewalk_registered")
        val isSidewalkRegistered: Boolean,
        @SerialName("is_time_stale")
        val isTimeStale: Boolean?,
        @SerialName("timestamp")
        @Serializable(with = IsoDateSerializerDelegate::class)
        val timestamp: Date?,
        @SerialName("firmware_version")
        val firmwareVersion: ShortVersion,
) {
    // The conversion keeps the bits. A dsn of -1L becomes 18446744073709551615, a nonceByte of
    // -128 becomes 128, and a null dsn stays null.
    companion object {
        /** The constructor for Java callers (DispatchFunction 14), which can't pass the unsigned dsn and nonce byte: their bits as signed values. */
        @JvmStatic
        fun create(
                deviceUuid: UUID?, isHomekitPaired: Boolean, productId: Account.Location.Device.HardwareModel, batteryLevel: Priority?,
                boltOperationResult: Account.ResultCode?, boltOperationSource: Account.Location.Device.UnlockMethod?,
                boltState: Account.Location.Device.LockState2?, dsn: Long?, nonceByte: Byte, isSidewalkProvisioned: Boolean,
                isSidewalkRegistered: Boolean, isTimeStale: Boolean?, timestamp: Date?, firmwareVersion: ShortVersion,
        ) = UploadAdvertisementRequest(deviceUuid, isHomekitPaired, productId, batteryLevel, boltOperationResult, boltOperationSource,
                boltState, dsn?.toULong(), nonceByte.toUByte(), isSidewalkProvisioned, isSidewalkRegistered, isTimeStale, timestamp, firmwareVersion)
    }

    // Serialized with the same PrioritySerializer as batteryLevel, which is given UNKNOWN as its
    // default constant.
    @Serializable(with = PrioritySerializer::class)
    enum class Priority {
        CRITICAL,
        LOW,
        NORMAL,
        UNKNOWN
    }

    object PrioritySerializer
        : EnumOrdinalSerializer<Priority>(Priority::class, Priority.UNKNOWN)

    // Follows the PrioritySerializer pattern for the hardware model, passing HardwareModel.UNKNOWN
    // as the default.
    object DeviceEnumSerializer
        : EnumOrdinalSerializer<Account.Location.Device.HardwareModel>(Account.Location.Device.HardwareModel::class, Account.Location.Device.HardwareModel.UNKNOWN)

    // Holds two plain ints with no range check, so any values, negative ones included, go straight
    // into the string form.
    @Serializable(with = ShortVersionSerializer::class)
    class ShortVersion(
            val major: Int,
            val minor: Int
    )

    // Encodes a ShortVersion as the string "major.minor"
    class ShortVersionSerializer : KSerializer<ShortVersion> {
        // Declared as a primitive string, so formats emit the version as one string value, not as
        // an object.
        override val descriptor: SerialDescriptor =
                PrimitiveSerialDescriptor("ShortVersionSerializer", PrimitiveKind.STRING)

        override fun deserialize(decoder: Decoder): ShortVersion {
            // Splitting "2.15" gives major 2 and minor 15, and a third part, as in "1.2.3", is
            // ignored. A string with no dot throws IndexOutOfBoundsException at parts[1], and
            // non-digits throw NumberFormatException.
            val parts = decoder.decodeString().split(".")
            return ShortVersion(
                    major = parts[0].toInt(),
                    minor = parts[1].toInt()
            )
        }

        override fun serialize(encoder: Encoder, value: ShortVersion) {
            // ShortVersion(2, 15) becomes "2.15", which deserialize reads back to the same pair.
            encoder.encodeString("${value.major}.${value.minor}")
        }
    }
}
