package co.evmeto.network.server.data

import app.core.EnumOrdinalSerializer
import app.core.IsoDateSerializer
import core.NonceByteSerializer
import app.core.OperationEventTypeSerializer
import app.core.SerialNameEnumSerializer
import app.core.UuidSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date
import java.util.UUID

// This excerpt is one section of the Account data class. It holds the account role,
// result code and device enums with their serializers, and the location and device
// types with their nested records. Members declared in other sections that this code uses:
//   class PersonName
//   class Email
//   class EncryptedBlobKey
//   class EncryptedBlob
//   class Address
//   class AccessMapEntry
//   class VersionInfo
//   class User
//   class DeviceDisplayOrder
//   class LocationDisplayOrder
//   class AccountProof
//   enum class AccountType
//   object InvitationTypeSerializer
//   object HardwareModelSerializer
//   object DeviceLevelSerializer
//   object TxPowerSerializer
@Serializable
data class Account(
    val emails: List<Email>,
    val name: PersonName,
    val type: AccountType,
    val username: String,
    val encryptedBlob: EncryptedBlob,
    val canonicalId: String,
    val encryptedBlobKeys: List<EncryptedBlobKey>,
    val locationDisplayOrders: List<LocationDisplayOrder>,
    val accountProofs: List<AccountProof>
) {


    @Serializable(with = AccountRoleSerializer::class)
    enum class AccountRole {
        GUEST,
        ADMIN,
        UNKNOWN
    }

    /**
     * UNKNOWN is passed to EnumOrdinalSerializer as the fallback value. Declaration order may be
     * part of the mapping, so add new roles without moving existing ones.
     */
    object AccountRoleSerializer :
        EnumOrdinalSerializer<AccountRole>(AccountRole::class, AccountRole.UNKNOWN)

    /**
     * UNKNOWN is the last constant and the fallback for ResultCodeSerializer. It is also the
     * default for LastOperationEvent.boltOperationResult.
     */
    @Serializable(with = ResultCodeSerializer::class)
    enum class ResultCode {
        SUCCESS,
        TIMEOUT,
        STALL,
        INTERNAL_ERROR,
        ALREADY_THERE,
        BATTERY_VOLTAGE_DROOPED,
        INVALID_INSTALL,
        BATTERY_CRITICALLY_LOW,
        UNKNOWN
    }

    object ResultCodeSerializer :
        EnumOrdinalSerializer<ResultCode>(ResultCode::class, ResultCode.UNKNOWN)

    /**
     * These serializers sit at Account level but describe enums nested in Location.Device. Each
     * one names that enum's UNKNOWN constant as its fallback.
     */
    object LockStateSerializer :
        EnumOrdinalSerializer<Location.Device.LockState2>(
            Location.Device.LockState2::class,
            Location.Device.LockState2.UNKNOWN
        )

    object DeviceStateSerializer :
        EnumOrdinalSerializer<Location.Device.UnlockMethod>(
            Location.Device.UnlockMethod::class,
            Location.Device.UnlockMethod.UNKNOWN
        )

    object BuildConfigSerializer :
        SerialNameEnumSerializer<Location.Device.BuildConfig>(
            Location.Device.BuildConfig::class,
            Location.Device.BuildConfig.UNKNOWN
        )

    object PhaseSerializer :
        SerialNameEnumSerializer<Location.Device.Phase>(
            Location.Device.Phase::class,
            Location.Device.Phase.UNKNOWN
        )

    object BuildTypeSerializer :
        SerialNameEnumSerializer<Location.Device.BuildType>(
            Location.Device.BuildType::class,
            Location.Device.BuildType.UNKNOWN
        )

    @Serializable
    data class Location(
        val address: Address,
        val name: String,
        val timezone: String,
        val locationUuid: UUID,
        val timeZone: String,
        val devices: List<Device>,
        val deviceDisplayOrders: List<Device.DeviceDisplayOrder>
    ) {
        @Serializable
        data class Device(
            val accessMap: List<AccessMapEntry>,
            val autoLockTimeout: Int,
            val online: Boolean,
            val batteryLevel: Int,
            val beaconMinorVersion: Int,
            val beaconTxPower: TxPower,
            val bleTxPower: TxPower,
            val batteryLevel2: Int,
            val versionInfo: VersionInfo,
            val users: List<User>
        ) {
            /**
             * PARTIALLY_LOCKED exists here but not in DoorState. The two enums are handled by
             * different serializers, so they are not interchangeable.
             */
            @Serializable(with = LockStateSerializer::class)
            enum class LockState2 {
                UNLOCKED,
                LOCKED,
                PARTIALLY_LOCKED,
                UNKNOWN
            }

            @Serializable(with = InvitationTypeSerializer::class)
            enum class ShareKind {
                INVITATION,
                UNKNOWN
            }

            /**
             * UNKNOWN is declared first here, unlike the other enums in this class, so it holds
             * ordinal 0. Reordering or inserting constants shifts every later position that
             * DeviceStateSerializer sees.
             */
            @Serializable(with = DeviceStateSerializer::class)
            enum class UnlockMethod {
                UNKNOWN,
                MANUAL,
                BLE,
                HOME_KIT,
                CONSOLE,
                AUTO_LOCK,
                INTERNAL,
                APPROACH_TO_UNLOCK,
                NFC,
                WEAVE,
                TOUCH,
                SIDEWALK,
                RING,
                ALEXA,
                KEYPAD
            }

            @Serializable(with = OperationEventTypeSerializer::class)
            enum class DoorState {
                UNLOCKED,
                LOCKED,
                UNKNOWN
            }

            @Serializable(with = BuildConfigSerializer::class)
            enum class BuildConfig {
                DEBUG,
                INTERNAL,
                RELEASE,
                UNKNOWN
            }

            @Serializable(with = PhaseSerializer::class)
            enum class Phase {
                NONE,
                RC,
                RELEASE,
                UNKNOWN
            }

            @Serializable(with = BuildTypeSerializer::class)
            enum class BuildType {
                DEV,
                CI,
                RELEASE,
                UNKNOWN
            }

            /**
             * Only nfc_tag_uid and bolt_operation_result have defaults, so only those two keys may
             * be missing from the input. A missing bolt_operation_result becomes
             * ResultCode.UNKNOWN. source, type and timestamp have no SerialName, so their keys are
             * the property names.
             */
            @Serializable
            data class LastOperationEvent(
                val source: UnlockMethod,
                @SerialName("user_uuid")
                @Serializable(with = UuidSerializer::class)
                val userUuid: UUID,
                @SerialName("nfc_tag_uid")
                val nfcTagUid: String? = null,
                @SerialName("nonce_byte")
                @Serializable(with = NonceByteSerializer::class)
                val nonceByte: Byte,
                val type: DoorState,
                @Serializable(with = IsoDateSerializer::class)
                val timestamp: Date,
                @SerialName("bolt_operation_result")
                val boltOperationResult: ResultCode = ResultCode.UNKNOWN
            )

            @Serializable(with = HardwareModelSerializer::class)
            enum class HardwareModel {
                APOLLO,
                GEMINI,
                LINUS,
                JUNO,
                UNKNOWN
            }

            @Serializable(with = DeviceLevelSerializer::class)
            enum class PowerLevel {
                OFF,
                LOW,
                MEDIUM,
                HIGH,
                UNKNOWN
            }

            /**
             * geo_coordinates has no default, so the key must be present even when its value is
             * null.
             */
            @Serializable
            data class Metadata(
                @SerialName("geo_coordinates")
                val geoCoordinates: GeoCoordinates?
            ) {
                @Serializable
                data class GeoCoordinates(
                    val latitude: Double,
                    val longitude: Double
                )
            }

            /**
             * The constants run in ascending order from -40 dBm to +8 dBm, with UNKNOWN last.
             * TxPowerSerializer decides how they are written.
             */
            @Serializable(with = TxPowerSerializer::class)
            enum class TxPower {
                MINUS_40_DBM,
                MINUS_20_DBM,
                MINUS_16_DBM,
                MINUS_12_DBM,
                MINUS_8_DBM,
                MINUS_4_DBM,
                ZERO_DBM,
                PLUS_2_DBM,
                PLUS_3_DBM,
                PLUS_4_DBM,
                PLUS_5_DBM,
                PLUS_6_DBM,
                PLUS_7_DBM,
                PLUS_8_DBM,
                UNKNOWN
            }

            @Serializable
            data class SidewalkInfo(
                val active: Boolean,
                @SerialName("pending_activation")
                val pendingActivation: Boolean,
                @SerialName("pending_deactivation")
                val pendingDeactivation: Boolean,
                val reachable: Boolean
            )
        }
    }
}
