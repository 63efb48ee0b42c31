/*
 * Describes, as kotlinx.serialization classes, one account record and everything nested under it:
 * contact details, an encrypted blob with its wrapped keys, and locations holding devices and
 * keypads, which in turn hold users, invites, firmware versions and the last operation. There are
 * no methods, so behaviour lies in the annotations. They pick each property's key name, decide
 * whether a missing key is allowed (a default value) and choose which serializer reads the value.
 * Dates, UUIDs, byte arrays and semantic versions go through serializers from app.core. Almost
 * every enum is bound to a serializer object declared in Account, which is handed the enum class
 * and that enum's UNKNOWN constant.
 */
package co.evmeto.network.server.data

import app.core.ByteArrayHexSerializerDelegate
import app.core.EnumOrdinalSerializer
import app.core.IsoDateSerializerDelegate
import app.core.OperationEventTypeSerializerDelegate
import app.core.SemanticVersionSerializerDelegate
import app.core.SerialNameEnumSerializer
import app.core.UuidSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date
import java.util.UUID

/**
 * Root of the tree. Properties with a default (displayName, tags, canonicalId, passes, nfcTags,
 * deviceSettings) may be absent and then hold null. Every other property is required, so a missing
 * key such as messages or adminSessions makes decoding of the whole Account fail. As a data class
 * it compares lists element by element, but Email, Location and the other nested types are plain
 * classes. Two separately decoded accounts are therefore equal only where those lists are empty or
 * share the same instances.
 */
@Serializable
data class Account(
    val emails: List<Email>,
    val name: PersonName,
    val type: AccountType,
    val username: String,
    val encryptedBlob: EncryptedBlob,
    val displayName: String? = null,
    val encryptedBlobKeys: List<EncryptedBlobKey>,
    @Serializable(with = IsoDateSerializerDelegate::class)
    val createdAt: Date,
    val tags: List<String>? = null,
    val locationDisplayOrders: List<LocationDisplayOrder>,
    val accountProofs: List<AccountProof>,
    @Serializable(with = UuidSerializer::class)
    val uuid: UUID,
    val status: AccountStatus,
    val canonicalId: String? = null,
    val phoneNumbers: List<PhoneNumber>,
    val messages: List<Message>,
    val passes: List<Pass>? = null,
    val nfcTags: List<NfcTag>? = null,
    @Serializable(with = IsoDateSerializerDelegate::class)
    val lastUpdated: Date,
    val locations: List<Location>,
    val adminSessions: List<AdminSession>,
    val deviceSettings: List<UserDeviceSettings>? = null
) {
    /**
     * Every part is nullable with a null default, so input carrying none of these keys decodes to
     * a name with all five fields null. The type is reused by Message.fromName, Invitee.name and
     * User.name.
     */
    @Serializable
    class PersonName(
        val firstName: String? = null,
        val lastName: String? = null,
        val prefixes: List<String>? = null,
        val suffixes: List<String>? = null,
        val additionalNames: List<String>? = null,
    )

    /**
     * Both keys are required; verified has no default, so an entry without it fails to decode
     * rather than counting as unverified.
     */
    @Serializable
    class Email(
        val email: String,
        val verified: Boolean,
    )

    /**
     * Same shape and rules as Email, with the number under the key phone.
     */
    @Serializable
    class PhoneNumber(
        val phone: String,
        val verified: Boolean
    )

    @Serializable
    class EncryptedBlobKey(
        @SerialName("name")
        val keyType: EncryptedBlobKeyKind,
        val value: String,
        val nonce: String,
    ) {
        /**
         * Bound to EncryptedBlobKeyTypeSerializer, an EnumOrdinalSerializer that receives UNKNOWN
         * as its second argument.
         */
        @Serializable(with = EncryptedBlobKeyTypeSerializer::class)
        enum class EncryptedBlobKeyKind {
            /**
             * Ordinal 0. Ordinals follow declaration order, so inserting a constant above an
             * existing one shifts the ordinal of every constant after it.
             */
            ENCRYPTED_WITH_PASSWORD,
            /**
             * Ordinal 1.
             */
            ENCRYPTED_WITH_RECOVERY_KEY,
            /**
             * Ordinal 2; this is the constant handed to EncryptedBlobKeyTypeSerializer.
             */
            UNKNOWN
        }

    }

    /**
     * All three arrays pass through ByteArrayHexSerializerDelegate and have no defaults, so each
     * must be present. As a plain class holding ByteArray fields, two instances are equal only if
     * they are the same object.
     */
    @Serializable
    class EncryptedBlob(
        @Serializable(with = ByteArrayHexSerializerDelegate::class)
        val value: ByteArray,
        @Serializable(with = ByteArrayHexSerializerDelegate::class)
        val nonce: ByteArray,
        @Serializable(with = ByteArrayHexSerializerDelegate::class)
        val sign: ByteArray
    )

    @Serializable
    class Message(
        @SerialName("location_name") val locationName: String? = null,
        @SerialName("device_name") val deviceName: String? = null,
        val status: Int? = null,
        @SerialName("time_zone") val timeZone: String? = null,
        @SerialName("from_name") val fromName: PersonName? = null,
        @Serializable(with = UuidSerializer::class) val uuid: UUID,
        val messageType: Location.Device.ShareKind
    )

    /**
     * Holds only a UUID; Account.locationDisplayOrders keeps these in a list whose order is the
     * order of the input.
     */
    @Serializable
    class LocationDisplayOrder(
        @SerialName("uuid")
        @Serializable(with = UuidSerializer::class)
        val uuid: UUID
    )

    /**
     * The key names equal the property names, so renaming a property here leaves the key
     * unchanged. Both fields are required, and proof goes through ByteArrayHexSerializerDelegate.
     */
    @Serializable
    class AccountProof(
        @SerialName("id")
        val id: Int,

        @SerialName("proof")
        @Serializable(with = ByteArrayHexSerializerDelegate::class)
        val proof: ByteArray
    )

    /**
     * keyId is written under keyID. The three byte arrays each go through
     * ByteArrayHexSerializerDelegate, and all four fields are required.
     */
    @Serializable
    class AdminSession(
        @SerialName("keyID")
        val keyId: Int,

        @SerialName("signed")
        @Serializable(with = ByteArrayHexSerializerDelegate::class)
        val signed: ByteArray,

        @SerialName("publicKey")
        @Serializable(with = ByteArrayHexSerializerDelegate::class)
        val publicKey: ByteArray,

        @SerialName("privateKey")
        @Serializable(with = ByteArrayHexSerializerDelegate::class)
        val privateKey: ByteArray
    )

    /**
     * Only deviceUuid is required. Both settings default to null, so after decoding a missing key
     * cannot be told apart from an explicit null.
     */
    @Serializable
    class UserDeviceSettings(
        @SerialName("device_uuid")
        @Serializable(with = UuidSerializer::class)
        val deviceUuid: UUID,

        @SerialName("approach_to_unlock")
        val approachToUnlock: Boolean? = null,

        @SerialName("touch_to_unlock_timeout")
        val touchToUnlockTimeout: Int? = null
    )

    /**
     * Bound to AccountTypeSerializer, an EnumOrdinalSerializer; declaration order gives GUEST 0,
     * REGULAR 1 and UNKNOWN 2.
     */
    @Serializable(AccountTypeSerializer::class)
    enum class AccountType {
        GUEST,
        REGULAR,
        UNKNOWN
    }

    /**
     * Bound to AccountStatusSerializer, an EnumOrdinalSerializer; ordinals run from UNVERIFIED 0
     * to UNKNOWN 4.
     */
    @Serializable(AccountStatusSerializer::class)
    enum class AccountStatus {
        UNVERIFIED,
        ACTIVE,
        LOCKED,
        DELETED,
        UNKNOWN
    }

    /**
     * Same constants as Role, but bound to AccountRoleSerializer, a SerialNameEnumSerializer,
     * whereas Role uses an EnumOrdinalSerializer. The two are therefore not handled alike. This is
     * the type of accessLevel in Invitee and User.
     */
    @Serializable(AccountRoleSerializer::class)
    enum class AccountRole {
        GUEST,
        ADMIN,
        UNKNOWN
    }

    /**
     * Bound to RoleSerializer, an EnumOrdinalSerializer; ordinals are GUEST 0, ADMIN 1 and UNKNOWN
     * 2.
     */
    @Serializable(with = RoleSerializer::class)
    enum class Role {
        GUEST,
        ADMIN,
        UNKNOWN
    }

    /**
     * Bound to ResultCodeSerializer, an EnumOrdinalSerializer; ordinals run from SUCCESS 0 to
     * UNKNOWN 8. LastOperationEvent.boltOperationResult takes UNKNOWN when its key is missing.
     */
    @Serializable(ResultCodeSerializer::class)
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

    /**
     * These objects are declared once in Account and referenced from the annotations on enums both
     * here and in Location.Device. Each passes its enum class plus that enum's UNKNOWN constant to
     * one of two base classes from app.core. EncryptedBlobKeyKind, AccountType, AccountStatus,
     * Role, ResultCode, AccessRole, UnlockMethod, TxPower and PowerLevel use
     * EnumOrdinalSerializer. AccountRole, LockState2, ShareKind, BuildConfig, Phase, BuildType and
     * HardwareModel use SerialNameEnumSerializer.
     */
    object EncryptedBlobKeyTypeSerializer :
        EnumOrdinalSerializer<EncryptedBlobKey.EncryptedBlobKeyKind>(
            EncryptedBlobKey.EncryptedBlobKeyKind::class,
            EncryptedBlobKey.EncryptedBlobKeyKind.UNKNOWN
        )

    /**
     * Serves Account.type.
     */
    object AccountTypeSerializer : EnumOrdinalSerializer<AccountType>(AccountType::class, AccountType.UNKNOWN)

    /**
     * Serves Account.status.
     */
    object AccountStatusSerializer : EnumOrdinalSerializer<AccountStatus>(AccountStatus::class, AccountStatus.UNKNOWN)

    /**
     * Uses SerialNameEnumSerializer, while RoleSerializer uses the ordinal base for the same
     * constant names.
     */
    object AccountRoleSerializer : SerialNameEnumSerializer<AccountRole>(AccountRole::class, AccountRole.UNKNOWN)

    /**
     * Serves Role with the ordinal base class.
     */
    object RoleSerializer : EnumOrdinalSerializer<Role>(Role::class, Role.UNKNOWN)

    /**
     * Serves ResultCode, the type of LastOperationEvent.boltOperationResult.
     */
    object ResultCodeSerializer : EnumOrdinalSerializer<ResultCode>(ResultCode::class, ResultCode.UNKNOWN)

    /**
     * Serves LockState2, the type of Device.boltState.
     */
    object LockStateSerializer :
        SerialNameEnumSerializer<Location.Device.LockState2>(
            Location.Device.LockState2::class,
            Location.Device.LockState2.UNKNOWN
        )

    /**
     * Serves ShareKind, the type of Message.messageType.
     */
    object InvitationTypeSerializer :
        SerialNameEnumSerializer<Location.Device.ShareKind>(Location.Device.ShareKind::class, Location.Device.ShareKind.UNKNOWN)

    /**
     * Serves AccessRole for AccessMapEntry.role; ordinals are OWNER 0, ADMIN 1, GUEST 2 and
     * UNKNOWN 3.
     */
    object AccessLevelSerializer :
        EnumOrdinalSerializer<Location.Device.AccessMapEntry.AccessRole>(
            Location.Device.AccessMapEntry.AccessRole::class,
            Location.Device.AccessMapEntry.AccessRole.UNKNOWN
        )

    /**
     * Serves UnlockMethod, the type of LastOperationEvent.source. There UNKNOWN is the first
     * constant, ordinal 0, while the other enums declare it last.
     */
    object DeviceStateSerializer :
        EnumOrdinalSerializer<Location.Device.UnlockMethod>(Location.Device.UnlockMethod::class, Location.Device.UnlockMethod.UNKNOWN)

    /**
     * BuildConfig, Phase and BuildType are shared by VersionInfo, CurrentFirmwareInfo and
     * TargetVersionInfo, so a change to any of these three serializers affects all three firmware
     * types.
     */
    object BuildConfigSerializer :
        SerialNameEnumSerializer<Location.Device.BuildConfig>(Location.Device.BuildConfig::class, Location.Device.BuildConfig.UNKNOWN)

    object PhaseSerializer :
        SerialNameEnumSerializer<Location.Device.Phase>(Location.Device.Phase::class, Location.Device.Phase.UNKNOWN)

    object BuildTypeSerializer :
        SerialNameEnumSerializer<Location.Device.BuildType>(Location.Device.BuildType::class, Location.Device.BuildType.UNKNOWN)

    /**
     * HardwareModel is the type of both Device.product and Keypad.product.
     */
    object HardwareModelSerializer : SerialNameEnumSerializer<Location.Device.HardwareModel>(
        Location.Device.HardwareModel::class,
        Location.Device.HardwareModel.UNKNOWN,
    )

    /**
     * A single serializer handles both beaconTxPower and bleTxPower.
     */
    object TxPowerSerializer :
        EnumOrdinalSerializer<Location.Device.TxPower>(Location.Device.TxPower::class, Location.Device.TxPower.UNKNOWN)

    /**
     * Serves PowerLevel, the type of Device.soundVolume.
     */
    object DeviceLevelSerializer :
        EnumOrdinalSerializer<Location.Device.PowerLevel>(Location.Device.PowerLevel::class, Location.Device.PowerLevel.UNKNOWN)

    /**
     * timezone and timeZone are separate keys.
     */
    @Serializable
    class Location(
        val address: Address? = null,
        val name: String? = null,
        val timezone: String? = null,
        @Serializable(with = UuidSerializer::class)
        val locationUuid: UUID,
        val timeZone: String,
        val devices: List<Device>,
        val deviceDisplayOrders: List<Device.DeviceDisplayOrder>,
        val locationType: String? = null,
        val keypads: List<Keypad>? = null,
    ) {
        // No field has a default, so each of the seven keys must be present even though any of
        // them may hold null.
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

        // A data class, so equals and hashCode are generated, but publicKey is a ByteArray, which
        // compares by identity. Two Keypads decoded from identical input are therefore not equal.
        // Only targetFirmwareInfo and codes may be missing. Unlike Device.product, product here
        // has no default and must be present.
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
            @Serializable(with = ByteArrayHexSerializerDelegate::class)
            val publicKey: ByteArray,
            @SerialName("server_public_key_id")
            val serverPublicKeyId: Int,
            @SerialName("ble_beacon_major")
            val bleBeaconMajor: Int,
            @SerialName("ble_beacon_minor")
            val bleBeaconMinor: Int,
            @SerialName("product")
            val product: Device.HardwareModel,
            @SerialName("codes")
            val codes: List<Code>? = null,
            @SerialName("created_at")
            @Serializable(with = IsoDateSerializerDelegate::class)
            val createdAt: Date,
            @SerialName("updated_at")
            @Serializable(with = IsoDateSerializerDelegate::class)
            val updatedAt: Date,
        ) {
            // All seven keys are required, including schedule and the nested commands_states
            // object.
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
                @Serializable(with = IsoDateSerializerDelegate::class)
                val createdAt: Date,
                @SerialName("updated_at")
                @Serializable(with = IsoDateSerializerDelegate::class)
                val updatedAt: Date,
            ) {
                /**
                 * Three flags decoded independently and each required; nothing here prevents more
                 * than one of them being true at once.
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

        // Properties without @SerialName use their own names as keys. beaconTxPower, bleTxPower
        // and product default to UNKNOWN, so a device lacking those keys still decodes.
        // canonicalId, targetFirmwareInfo, lastOperation, touchToLockTimeout, touchToUnlock,
        // metadata, homekitState and sidewalkInfo default to null. All other fields, including
        // both batteryLevel and batteryLevel2, must be present. soundVolume has no default even
        // though PowerLevel has UNKNOWN.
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
            @Serializable(with = UuidSerializer::class)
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
            @Serializable(with = ByteArrayHexSerializerDelegate::class)
            val devicePublicKey: ByteArray,
            val metadata: Metadata? = null,
            val displayName: String,
            val homekitState: Boolean? = null,
            val sidewalkInfo: SidewalkInfo? = null,
        ) {
            // Ordinals are OFF 0, LOW 1, MEDIUM 2, HIGH 3 and UNKNOWN 4, handled by
            // DeviceLevelSerializer.
            @Serializable(DeviceLevelSerializer::class)
            enum class PowerLevel {
                OFF, LOW, MEDIUM, HIGH, UNKNOWN
            }

            // Declaration order sets the ordinals: MINUS_40_DBM is 0, ZERO_DBM 6, PLUS_8_DBM 13
            // and UNKNOWN 14. An ordinal is a position, not the dBm figure in the constant's name.
            @Serializable(TxPowerSerializer::class)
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

            // Handled by HardwareModelSerializer, a SerialNameEnumSerializer, so the ordinals of
            // these constants are not handed to an ordinal serializer.
            @Serializable(HardwareModelSerializer::class)
            enum class HardwareModel {
                APOLLO, GEMINI, LINUS, JUNO, UNKNOWN;
            }

            // Handled by LockStateSerializer, a SerialNameEnumSerializer.
            @Serializable(LockStateSerializer::class)
            enum class LockState2 {
                UNLOCKED, LOCKED, PARTIALLY_LOCKED, UNKNOWN;
            }

            // Besides UNKNOWN it has one constant, INVITATION.
            @Serializable(InvitationTypeSerializer::class)
            enum class ShareKind {
                INVITATION, UNKNOWN;
            }

            // Handled by DeviceStateSerializer, an EnumOrdinalSerializer.
            @Serializable(DeviceStateSerializer::class)
            enum class UnlockMethod {
                /**
                 * Ordinal 0, which makes MANUAL 1, BLE 2 and KEYPAD 14; adding a constant anywhere
                 * but the end renumbers the ones after it.
                 */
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

            // The only enum here bound directly to a serializer from app.core rather than to an
            // object declared in Account.
            @Serializable(OperationEventTypeSerializerDelegate::class)
            enum class DoorState {
                UNLOCKED,
                LOCKED,
                UNKNOWN
            }

            // Handled by BuildConfigSerializer; has no default in any of the three firmware types.
            @Serializable(BuildConfigSerializer::class)
            enum class BuildConfig {
                DEBUG,
                INTERNAL,
                RELEASE,
                UNKNOWN
            }

            // Required in VersionInfo and defaulted to UNKNOWN in TargetVersionInfo.
            @Serializable(PhaseSerializer::class)
            enum class Phase {
                NONE,
                RC,
                RELEASE,
                UNKNOWN
            }

            // Defaulted to UNKNOWN in all three firmware types.
            @Serializable(BuildTypeSerializer::class)
            enum class BuildType {
                DEV,
                CI,
                RELEASE,
                UNKNOWN
            }

            // buildConfig, phase, updated and version are required, and only buildType has a
            // default. version goes through SemanticVersionSerializerDelegate.
            @Serializable
            class VersionInfo(
                @SerialName("build_config") val buildConfig: BuildConfig,
                val phase: Phase,
                @SerialName("build_type") val buildType: BuildType = BuildType.UNKNOWN,
                @Serializable(IsoDateSerializerDelegate::class) val updated: Date,
                @Serializable(SemanticVersionSerializerDelegate::class) val version: SemanticVersion,
            )

            // Has neither phase nor updated. Keypad uses it for its current firmware, and only
            // buildType may be missing.
            @Serializable
            class CurrentFirmwareInfo(
                @SerialName("build_config") val buildConfig: BuildConfig,
                @SerialName("build_type") val buildType: BuildType = BuildType.UNKNOWN,
                @Serializable(SemanticVersionSerializerDelegate::class) val version: SemanticVersion,
            )

            // Unlike VersionInfo, phase defaults to UNKNOWN and required defaults to null, so only
            // buildConfig, updated and version must be present.
            @Serializable
            data class TargetVersionInfo(
                @SerialName("build_config") val buildConfig: BuildConfig,
                val phase: Phase = Phase.UNKNOWN,
                @SerialName("build_type") val buildType: BuildType = BuildType.UNKNOWN,
                @Serializable(with = IsoDateSerializerDelegate::class) val updated: Date,
                @Serializable(with = SemanticVersionSerializerDelegate::class) val version: SemanticVersion,
                val required: Boolean? = null,
            )

            // Every key carries the AccessMap_ prefix and all four are required. key passes
            // through ByteArrayHexSerializerDelegate.
            @Serializable
            class AccessMapEntry(
                @SerialName("AccessMap_account_uuid") @Serializable(UuidSerializer::class)
                val accountUuid: UUID,
                @SerialName("AccessMap_index") val index: Int,
                @SerialName("AccessMap_key") @Serializable(ByteArrayHexSerializerDelegate::class)
                val key: ByteArray,
                @SerialName("AccessMap_role") val role: AccessRole,
            ) {

                @Serializable(AccessLevelSerializer::class)
                enum class AccessRole {
                    OWNER,
                    ADMIN,
                    GUEST,
                    UNKNOWN
                }
            }

            // invitee is read from the key to, and the two date keys are lowercase with no
            // separator. All four fields are required.
            @Serializable
            data class Invite(
                @Serializable(with = UuidSerializer::class) val uuid: UUID,
                @SerialName("datecreated") @Serializable(with = IsoDateSerializerDelegate::class) val dateCreated: Date,
                @SerialName("dateupdated") @Serializable(with = IsoDateSerializerDelegate::class) val dateUpdated: Date,
                @SerialName("to") val invitee: Invitee,
            )

            // Only accessLevel is required; the dates, contact details, name and shareAccountUuid
            // all default to null.
            @Serializable
            data class Invitee(
                @SerialName("access_level") val accessLevel: AccountRole,
                @SerialName("access_from") @Serializable(with = IsoDateSerializerDelegate::class) val accessFrom: Date? = null,
                @SerialName("access_until") @Serializable(with = IsoDateSerializerDelegate::class) val accessUntil: Date? = null,
                val email: String? = null,
                @SerialName("phonenumber") val phoneNumber: String? = null,
                val name: PersonName? = null,
                @SerialName("share_account_uuid") @Serializable(with = UuidSerializer::class) val shareAccountUuid: UUID? = null,
            )

            // Differs from Invitee in that shareAccountUuid is required and photoUrl is added.
            // accessLevel goes through AccountRoleSerializer.
            @Serializable
            class User(
                @SerialName("access_level")
                val accessLevel: AccountRole,
                @SerialName("email")
                val email: String? = null,
                @SerialName("name")
                val name: PersonName? = null,
                @SerialName("photo_url")
                val photoUrl: String? = null,
                @SerialName("share_account_uuid")
                @Serializable(with = UuidSerializer::class)
                val shareAccountUuid: UUID,
                @SerialName("access_from")
                @Serializable(with = IsoDateSerializerDelegate::class)
                val accessFrom: Date? = null,
                @SerialName("access_until")
                @Serializable(with = IsoDateSerializerDelegate::class)
                val accessUntil: Date? = null,
                @SerialName("phonenumber")
                val phoneNumber: String? = null
            )

            // id is a string, not a number, and command is bytes passed through
            // ByteArrayHexSerializerDelegate; both are required.
            @Serializable
            class AdminQueueItem(
                @SerialName("id")
                val id: String,
                @SerialName("command")
                @Serializable(with = ByteArrayHexSerializerDelegate::class)
                val command: ByteArray
            )

            // Same shape as LocationDisplayOrder but a separate type, used for
            // Location.deviceDisplayOrders.
            @Serializable
            class DeviceDisplayOrder(
                @SerialName("uuid")
                @Serializable(with = UuidSerializer::class)
                val uuid: UUID
            )

            // source, userUuid, nonceByte, type and timestamp are required. nonceByte is a Kotlin
            // Byte, so it holds -128 to 127. boltOperationResult becomes UNKNOWN when absent.
            @Serializable
            data class LastOperationEvent(
                val source: UnlockMethod,
                @SerialName("user_uuid")
                @Serializable(with = UuidSerializer::class)
                val userUuid: UUID,
                @SerialName("nfc_tag_uid")
                val nfcTagUid: String? = null,
                @SerialName("nonce_byte")
                val nonceByte: Byte,
                val type: DoorState,
                @Serializable(with = IsoDateSerializerDelegate::class)
                val timestamp: Date,
                @SerialName("bolt_operation_result")
                val boltOperationResult: ResultCode = ResultCode.UNKNOWN
            )

            // geoCoordinates is nullable but has no default, so its key must be present even when
            // its value is null.
            @Serializable
            data class Metadata(
                @SerialName("geo_coordinates")
                val geoCoordinates: GeoCoordinates?
            ) {
                // Both values are required doubles, and no range is enforced here.
                @Serializable
                data class GeoCoordinates(
                    val latitude: Double,
                    val longitude: Double
                )
            }

            // All four flags are required, and no combination of them is ruled out.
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
