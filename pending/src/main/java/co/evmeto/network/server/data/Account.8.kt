package co.evmeto.network.server.data

import app.core.ByteArrayHexSerializer
import app.core.EnumOrdinalSerializer
import app.core.IsoDateSerializer
import app.core.SerialNameEnumSerializer
import app.core.UuidSerializer
import java.util.Date
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so every key must be present when decoding, and null is not accepted
 * for any of them.
 */
@Serializable
data class Account(
    val emails: List<Email>,
    val name: PersonName,
    val type: AccountType,
    val displayName: String,
    val encryptedBlob: EncryptedBlob,
    val timezone: String,
    val encryptedBlobKeys: List<EncryptedBlobKey>,
    @Serializable(with = IsoDateSerializer::class)
    val createdAt: Date,
    val tags: List<String>,
    val locationDisplayOrders: List<LocationDisplayOrder>,
    val accountProofs: List<AccountProof>,
    @Serializable(with = UuidSerializer::class)
    val uuid: UUID,
    val status: AccountStatus,
    val canonicalId: String,
    val username: String,
    val deviceDisplayOrders: List<Location.Device.DeviceDisplayOrder>,
    val locations: List<Location>,
) {
    @Serializable(with = AccountTypeSerializer::class)
    enum class AccountType {
        GUEST,
        REGULAR,
        UNKNOWN,
    }

    /**
     * timezone and timeZone are two separate JSON keys, and both are required because neither has
     * a default.
     */
    @Serializable
    data class Location(
        val address: Address,
        val name: String,
        val timezone: String,
        @Serializable(with = UuidSerializer::class)
        val locationUuid: UUID,
        val timeZone: String,
        val devices: List<Device>,
        val deviceDisplayOrders: List<Device.DeviceDisplayOrder>,
        val locationType: String,
        val keypads: List<Keypad>,
    ) {
        /**
         * Data-class equals and hashCode compare publicKey by array reference, not content, so two
         * keypads decoded from identical JSON are not equal.
         */
        @Serializable
        data class Keypad(
            @SerialName("lock_uuid")
            @Serializable(with = UuidSerializer::class)
            val lockUuid: UUID,
            @SerialName("keypad_uuid")
            @Serializable(with = UuidSerializer::class)
            val keypadUuid: UUID,
            @SerialName("serial_number")
            val serialNumber: String,
            @SerialName("ble_advertising_name")
            val bleAdvertisingName: String,
            @SerialName("current_firmware_info")
            val currentFirmwareInfo: Device.CurrentFirmwareInfo,
            @SerialName("target_firmware_info")
            val targetFirmwareInfo: Device.TargetVersionInfo? = null,
            @SerialName("public_key")
            @Serializable(with = ByteArrayHexSerializer::class)
            val publicKey: ByteArray,
            @SerialName("server_public_key_id")
            val serverPublicKeyId: Int,
            @SerialName("ble_beacon_major")
            val bleBeaconMajor: Int,
            @SerialName("ble_beacon_minor")
            val bleBeaconMinor: Int,
            @SerialName("product")
            @Serializable(with = HardwareModelSerializer::class)
            val product: Device.HardwareModel,
            @SerialName("codes")
            val codes: List<Code>? = null,
            @SerialName("created_at")
            @Serializable(with = IsoDateSerializer::class)
            val createdAt: Date,
            @SerialName("updated_at")
            @Serializable(with = IsoDateSerializer::class)
            val updatedAt: Date,
        ) {
            // codes is nullable and has a default, so an absent key decodes as null, which is
            // distinct from an empty list.
            @Serializable
            data class Code(
                @SerialName("code_uuid")
                @Serializable(with = UuidSerializer::class)
                val codeUuid: UUID,
                @SerialName("code")
                val code: String,
                @SerialName("name")
                val name: String,
                @SerialName("schedule")
                val schedule: Schedule,
                @SerialName("commands_states")
                val commandsStates: CommandsState,
                @SerialName("created_at")
                @Serializable(with = IsoDateSerializer::class)
                val createdAt: Date,
                @SerialName("updated_at")
                @Serializable(with = IsoDateSerializer::class)
                val updatedAt: Date,
            ) {
                /**
                 * The three pending flags are separate booleans, so more than one can be true at
                 * once.
                 */
                @Serializable
                data class CommandsState(
                    @SerialName("commands_pending_addition")
                    val commandsPendingAddition: Boolean,
                    @SerialName("commands_pending_update")
                    val commandsPendingUpdate: Boolean,
                    @SerialName("commands_pending_removal")
                    val commandsPendingRemoval: Boolean,
                )
            }
        }
    }

    /**
     * The order of AccountRole's constants sets their ordinals, so reordering or inserting
     * constants changes what each encoded value maps to.
     */
    object AccountRoleSerializer : EnumOrdinalSerializer<AccountRole>(AccountRole::class, AccountRole.UNKNOWN)
    @Serializable(with = AccountRoleSerializer::class)
    enum class AccountRole {
        GUEST,
        ADMIN,
        UNKNOWN,
    }

    /**
     * LockState2 is declared elsewhere, but the same ordinal rule applies: its constant order is
     * part of the encoding.
     */
    object LockStateSerializer : EnumOrdinalSerializer<Location.Device.LockState2>(
        Location.Device.LockState2::class,
        Location.Device.LockState2.UNKNOWN,
    )

    /**
     * These name-based serializers key on each constant's serial name, so renaming a constant's
     * serial name changes the wire format.
     */
    object BuildTypeSerializer : SerialNameEnumSerializer<Location.Device.BuildType>(
        Location.Device.BuildType::class,
        Location.Device.BuildType.UNKNOWN,
    )

    object HardwareModelSerializer : SerialNameEnumSerializer<Location.Device.HardwareModel>(
        Location.Device.HardwareModel::class,
        Location.Device.HardwareModel.UNKNOWN,
    )

    object ResultCodeSerializer : EnumOrdinalSerializer<ResultCode>(ResultCode::class, ResultCode.UNKNOWN)
}
