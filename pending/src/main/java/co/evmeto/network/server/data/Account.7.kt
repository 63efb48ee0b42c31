package co.evmeto.network.server.data

import app.core.ByteArrayHexSerializer
import app.core.EnumOrdinalSerializer
import app.core.SerialNameEnumSerializer
import app.core.UuidSerializer
import java.util.Date
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys must match the server's JSON exactly. Only locations has a default, so under default
 * decoding settings every other property must be present in the input, nullable ones included, or
 * decoding fails. A missing Locations key decodes as an empty list.
 */
@Serializable
class Account(
    @SerialName("Emails")
    val emails: List<Email>,
    @SerialName("NameParts")
    val name: PersonName?,
    @SerialName("Type")
    @Serializable(with = AccountTypeSerializer::class)
    val type: AccountType,
    @SerialName("ID")
    val canonicalId: String,
    @SerialName("EncryptedBlob")
    val encryptedBlob: EncryptedBlob?,
    @SerialName("DisplayName")
    val displayName: String?,
    @SerialName("EncryptedBlobKeys")
    val encryptedBlobKeys: List<EncryptedBlobKey>,
    @SerialName("TimestampCreated")
    val createdAt: Date,
    @SerialName("Tags")
    val tags: List<String>,
    @SerialName("LocationDisplayOrder")
    val locationDisplayOrders: List<LocationDisplayOrder>?,
    @SerialName("AccountProofs")
    val accountProofs: List<AccountProof>,
    @Serializable(with = UuidSerializer::class)
    @SerialName("UUID")
    val uuid: UUID,
    @SerialName("Status")
    val status: AccountStatus,
    @SerialName("Username")
    val username: String,
    @SerialName("PhoneNumbers")
    val phoneNumbers: List<PhoneNumber>,
    @SerialName("Messages")
    val messages: List<Message>,
    @SerialName("Passes")
    val passes: List<Pass>,
    @SerialName("NFCTags")
    val nfcTags: List<NfcTag>?,
    @SerialName("LastUpdated")
    val lastUpdated: Date?,
    @SerialName("Locations")
    val locations: List<Location> = listOf(),
    @SerialName("AdminSessions")
    val adminSessions: List<AdminSession>?,
    @SerialName("DeviceSettings")
    val deviceSettings: List<UserDeviceSettings>
) {
    @Serializable(with = AccountTypeSerializer::class)
    enum class AccountType {
        GUEST,
        REGULAR,
        UNKNOWN
    }

    @Serializable(with = RoleSerializer::class)
    enum class Role {
        GUEST,
        ADMIN,
        UNKNOWN
    }

    // This serializer and BatteryHealthSerializer go through SerialNameEnumSerializer instead of
    // the ordinal serializer. UNKNOWN is passed to each as its fallback constant.
    object EncryptedBlobKeyTypeSerializer : SerialNameEnumSerializer<EncryptedBlobKey.KeyType>(
        EncryptedBlobKey.KeyType::class,
        EncryptedBlobKey.KeyType.UNKNOWN
    )

    // This uses the same ordinal scheme as RoleSerializer, so ShareKind must keep its declaration
    // order, with INVITATION at 0.
    object ShareKindSerializer : EnumOrdinalSerializer<Location.Device.ShareKind>(
        Location.Device.ShareKind::class,
        Location.Device.ShareKind.UNKNOWN
    )

    // Role is encoded as its ordinal, so GUEST is 0, ADMIN is 1 and UNKNOWN is 2. Reordering the
    // constants, or inserting one before existing ones, changes what each number decodes to.
    object RoleSerializer : EnumOrdinalSerializer<Role>(
        Role::class,
        Role.UNKNOWN
    )

    // LockState is mapped by ordinal: UNLOCKED is 0, LOCKED is 1 and PARTIALLY_LOCKED is 2. Keep
    // this declaration order.
    object LockStateSerializer : EnumOrdinalSerializer<Location.Device.LockState>(
        Location.Device.LockState::class,
        Location.Device.LockState.UNKNOWN
    )

    object BatteryHealthSerializer : SerialNameEnumSerializer<Location.Device.BatteryHealth>(
        Location.Device.BatteryHealth::class,
        Location.Device.BatteryHealth.UNKNOWN
    )

    // No property here has a default, so every key must be present in the input, including Keypads
    // and the nullable ExternalID and Type.
    @Serializable
    class Location(
        @SerialName("Address")
        val address: Address,
        @SerialName("ExternalID")
        val externalId: String?,
        @SerialName("TimeZone")
        val timeZone: String,
        @Serializable(with = UuidSerializer::class)
        @SerialName("ID")
        val locationUuid: UUID,
        @SerialName("Name")
        val name: String,
        @SerialName("Devices")
        val devices: List<Device>,
        @SerialName("DeviceDisplayOrder")
        val deviceDisplayOrders: List<Device.DeviceDisplayOrder>,
        @SerialName("Type")
        val locationType: String?,
        @SerialName("Keypads")
        val keypads: List<Keypad>
    ) {
        // Only properties with defaults may be missing from the input, such as the two tx powers,
        // product, canonicalId, targetFirmwareInfo, metadata and sidewalkInformation. The rest are
        // required. displayName is read from the lowercase "name" key and is separate from
        // deviceName, which comes from "DeviceName".
        @Serializable
        class Device(
            @SerialName("AccessMap")
            val accessMap: List<AccessMapEntry>,
            @SerialName("AutoLockTimeout")
            val autoLockTimeout: Int,
            @SerialName("AutoUnlock")
            val autoUnlock: Boolean,
            @SerialName("BeaconMajorVersion")
            val beaconMajorVersion: Int,
            @SerialName("BeaconMinorVersion")
            val beaconMinorVersion: Int,
            @SerialName("BeaconTxPower")
            val beaconTxPower: TxPower = TxPower.UNKNOWN,
            @SerialName("BLETxPower")
            val bleTxPower: TxPower = TxPower.UNKNOWN,
            @SerialName("BoltState")
            val boltState: LockState,
            @SerialName("CanonicalID")
            val canonicalId: String? = null,
            @SerialName("CalibrationCount")
            val calibrationCount: Int,
            @SerialName("CurrentFirmwareInfo")
            val versionInfo: VersionInfo,
            @SerialName("TargetFirmwareInfo")
            val targetFirmwareInfo: TargetVersionInfo? = null,
            @SerialName("DeviceInvites")
            val deviceInvites: List<Invite>,
            @Serializable(with = UuidSerializer::class)
            @SerialName("DeviceUUID")
            val deviceUuid: UUID,
            @SerialName("DeviceName")
            val deviceName: String,
            @SerialName("device_ctpublickeyid")
            val devicePublicKeyId: Int,
            @SerialName("EnableNotifications")
            val enableNotifications: Boolean,
            @SerialName("EnableVacationMode")
            val enableVacationMode: Boolean,
            @SerialName("KnockToLock")
            val knockToLock: Boolean,
            @SerialName("OperationEvent")
            val lastOperationEvent: LastOperationEvent? = null,
            @Serializable(with = HardwareModelSerializer::class)
            @SerialName("Product")
            val product: HardwareModel = HardwareModel.UNKNOWN,
            @SerialName("SerialNumber")
            val serialNumber: String,
            @SerialName("SoundVolume")
            val soundVolume: PowerLevel,
            @SerialName("TouchToLockTimeout")
            val touchToLockTimeout: Int? = null,
            @SerialName("TouchToUnlock")
            val touchToUnlock: Boolean? = null,
            @SerialName("UserList")
            val users: List<User>,
            @SerialName("adminQueue")
            val adminQueue: List<AdminQueueItem>,
            @Serializable(with = ByteArrayHexSerializer::class)
            @SerialName("device_publicKey")
            val devicePublicKey: ByteArray,
            @SerialName("metadata")
            val metadata: Metadata? = null,
            @SerialName("name")
            val displayName: String,
            @SerialName("homekit_state")
            val homeKitState: Boolean? = null,
            @SerialName("sidewalk")
            val sidewalkInformation: SidewalkInfo? = null
        ) {
            @Serializable(with = LockStateSerializer::class)
            enum class LockState {
                UNLOCKED,
                LOCKED,
                PARTIALLY_LOCKED,
                UNKNOWN
            }

            @Serializable(with = ShareKindSerializer::class)
            enum class ShareKind {
                INVITATION,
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

            // UNKNOWN comes after the fourteen levels at position 14. It is the value
            // beaconTxPower and bleTxPower take when their keys are absent.
            @Serializable(with = TxPowerSerializer::class)
            enum class TxPower {
                MINUS_40_DBM,  // 0
                MINUS_20_DBM,  // 1
                MINUS_16_DBM,  // 2
                MINUS_12_DBM,  // 3
                MINUS_8_DBM,   // 4
                MINUS_4_DBM,   // 5
                ZERO_DBM,      // 6
                PLUS_2_DBM,    // 7
                PLUS_3_DBM,    // 8
                PLUS_4_DBM,    // 9
                PLUS_5_DBM,    // 10
                PLUS_6_DBM,    // 11
                PLUS_7_DBM,    // 12
                PLUS_8_DBM,    // 13
                UNKNOWN
            }
        }
    }
}
