package co.evmeto.network.server.data

import app.core.EnumOrdinalSerializer
import core.PersonNameSerializer
import app.core.SerialNameEnumSerializer
import app.core.UuidSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date
import java.util.UUID

/**
 * No property here has a default, so a payload missing any key fails to decode instead of
 * producing an empty list or null.
 */
@Serializable
class Account(
    val emails: List<Email>,
    val name: PersonName,
    val type: AccountType,
    val username: String,
    val encryptedBlob: EncryptedBlob,
    val canonicalId: String,
    val encryptedBlobKeys: List<EncryptedBlobKey>,
    val createdAt: Date,
    val tags: List<String>,
    val locationDisplayOrders: List<LocationDisplayOrder>,
    val accountProofs: List<AccountProof>,
    val uuid: UUID,
    val status: AccountStatus,
    val displayName: String,
    val phoneNumbers: List<PhoneNumber>,
    val messages: List<Message>,
    val passes: List<Pass>,
    val nfcTags: List<NfcTag>,
    val lastUpdated: Date,
    val locations: List<Location>,
    val adminSessions: List<AdminSession>,
    val deviceSettings: List<UserDeviceSettings>
) {
    @Serializable(AccountStatusSerializer::class)
    enum class AccountStatus {
        /**
         * Each enum serializer below is given its enum's UNKNOWN constant, so every enum used here
         * must keep UNKNOWN.
         */
        UNVERIFIED, ACTIVE, LOCKED, DELETED, UNKNOWN;
    }

    @Serializable(AccountRoleSerializer::class)
    enum class AccountRole {
        GUEST, ADMIN, UNKNOWN;
    }

    /**
     * EnumOrdinalSerializer is used for KeyType and BuildType, so their constant order ties to the
     * encoded value; keep existing constants in place.
     */
    object KeyTypeSerializer :
        EnumOrdinalSerializer<EncryptedBlobKey.KeyType>(EncryptedBlobKey.KeyType::class, EncryptedBlobKey.KeyType.UNKNOWN)

    /**
     * Message.messageType also goes through this serializer, since it is declared on ShareKind.
     */
    object InvitationTypeSerializer :
        SerialNameEnumSerializer<Location.Device.ShareKind>(Location.Device.ShareKind::class, Location.Device.ShareKind.UNKNOWN)

    object AccountRoleSerializer :
        SerialNameEnumSerializer<AccountRole>(AccountRole::class, AccountRole.UNKNOWN)

    object LockStateSerializer :
        SerialNameEnumSerializer<Location.Device.LockState2>(Location.Device.LockState2::class, Location.Device.LockState2.UNKNOWN)

    object BuildTypeSerializer :
        EnumOrdinalSerializer<Location.Device.BuildType>(Location.Device.BuildType::class, Location.Device.BuildType.UNKNOWN)

    object CategorySerializer :
        SerialNameEnumSerializer<Category>(Category::class, Category.UNKNOWN)

    /**
     * Only uuid and messageType are required; the other keys may be absent and decode to null.
     */
    @Serializable
    class Message(
        @SerialName("location_name") val locationName: String? = null,
        @SerialName("device_name") val deviceName: String? = null,
        val status: Int? = null,
        @SerialName("time_zone") val timeZone: String? = null,
        @SerialName("from_name") @Serializable(with = PersonNameSerializer::class) val fromName: Account.PersonName? = null,
        @Serializable(with = UuidSerializer::class) val uuid: UUID,
        val messageType: Location.Device.ShareKind
    )

    /**
     * timezone and timeZone are separate keys, and both are required.
     */
    @Serializable
    class Location(
        val address: Address? = null,
        val name: String? = null,
        val timezone: String,
        val locationUuid: UUID,
        val timeZone: String,
        val devices: List<Device>,
        val deviceDisplayOrders: List<Device.DeviceDisplayOrder>,
        val locationType: String? = null,
        val keypads: List<Keypad>? = null,
    ) {
        // These fields are nullable but have no defaults, so each key must still appear, even with
        // a null value.
        @Serializable
        class Address(
            val pobox: String?,
            val ext: String?,
            val street: String?,
            val city: String?,
            val state: String?,
            val postalCode: String?,
            val country: String?
        )

        @Serializable
        class Device(
            val accessMap: List<AccessMapEntry>,
            val autoLockTimeout: Int,
            val online: Boolean,
            val batteryLevel: Int,
            val beaconMinorVersion: Int,
            val beaconTxPower: TxPower = TxPower.UNKNOWN,
            val bleTxPower: TxPower = TxPower.UNKNOWN,
            val boltState: LockState2,
            val canonicalId: String? = null,
            val batteryLevel2: Int,
            val versionInfo: VersionInfo,
            val targetFirmwareInfo: TargetVersionInfo? = null,
            val deviceInvites: List<Invite>,
            val deviceUuid: UUID,
            val deviceName: String,
            val ctPublicKeyId: Int,
            val enableNotifications: Boolean,
            val enableVacationMode: Boolean,
            val knockToLock: Boolean,
            val lastOperation: LastOperationEvent? = null,
            val product: HardwareModel = HardwareModel.UNKNOWN,
            val serialNumber: String,
            val soundVolume: PowerLevel,
            val touchToLockTimeout: Int? = null,
            val touchToUnlock: Boolean? = null,
            val users: List<User>,
            val adminQueue: List<AdminQueueItem>,
            val devicePublicKey: ByteArray,
            val metadata: Metadata? = null,
            val displayName: String,
            val homekitState: Boolean? = null,
            val sidewalkInfo: SidewalkInfo? = null,
        ) {
            @Serializable(PowerLevelSerializer::class)
            enum class PowerLevel {
                OFF, LOW, MEDIUM, HIGH, UNKNOWN
            }

            @Serializable(TxPowerSerializer::class)
            enum class TxPower {
                /**
                 * The constants run from lowest to highest power, with UNKNOWN last.
                 */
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

            @Serializable(HardwareModelSerializer::class)
            enum class HardwareModel {
                APOLLO, GEMINI, LINUS, JUNO, UNKNOWN;
            }

            @Serializable(LockStateSerializer::class)
            enum class LockState2 {
                UNLOCKED, LOCKED, PARTIALLY_LOCKED, UNKNOWN;
            }

            @Serializable(InvitationTypeSerializer::class)
            enum class ShareKind {
                INVITATION, UNKNOWN;
            }
        }
    }

}
