/*
 * Describes, as kotlinx.serialization classes, a location with its devices and keypads, down to
 * each device's users, invites, access map, settings and firmware versions, and each keypad's
 * codes. A decoder fills the tree top-down from Location. The nested classes hold no behaviour and
 * share no state. UUIDs, dates and byte arrays go through the app.core serializers named on each
 * field, and enums travel by entry name. Fields with defaults may be missing from input, but the
 * rest must be present.
 */
package co.evmeto.database.data

import app.core.ByteArrayOrDateSerializerDelegate
import app.core.ByteArrayHexSerializerDelegate
import app.core.UuidSerializer
import kotlinx.serialization.Serializable
import java.util.Date
import java.util.UUID

/**
 * These are plain classes, not data classes, so equals and hashCode compare identity and there is
 * no copy. keypads has no default, so unless the format treats missing nullable keys as null, the
 * key must be sent, possibly as null. address, canonicalId and photoUrlPath may be left out
 * entirely.
 */
@Serializable
class Location(
    @Serializable(with = UuidSerializer::class)
    val uuid: UUID,
    val name: String,
    val address: Address? = null,
    val timeZoneId: String,
    val canonicalId: String? = null,
    val photoUrlPath: String? = null,
    val devices: List<Device>,
    val keypads: List<Keypad>?,
) {
    /**
     * Shared shape for a user's or invite's access window: a role, optional absolute bounds, and
     * either a flat recurringDays set or a Recurring block. Nothing here requires startAt before
     * endAt or chooses between the two recurrence forms.
     */
    @Serializable
    class AccessParameters (
        val role: Device.AccessMapEntry.UserRole,
        @Serializable(with = ByteArrayOrDateSerializerDelegate::class)
        val startAt: Date? = null,
        @Serializable(with = ByteArrayOrDateSerializerDelegate::class)
        val endAt: Date? = null,
        val recurringDays: Set<Weekday>? = null,
        val recurring: Recurring? = null,
    ) {
        /**
         * Unlike the outer dates, startAt and endAt are plain Ints with no serializer, and this
         * class does not fix their unit, so writers and readers must agree on it.
         */
        @Serializable
        class Recurring(
            val weekdays: Set<Weekday>,
            val startAt: Int,
            val endAt: Int,
        )
    }

    /**
     * Every part is optional, so an empty object decodes to an Address whose fields are all null.
     */
    @Serializable
    class Address(
        val pobox: String? = null,
        val ext: String? = null,
        val street: String? = null,
        val city: String? = null,
        val state: String? = null,
        val postalCode: String? = null,
        val country: String? = null,
    )

    /**
     * A payload missing any field without a default fails to decode. That covers serialNumber,
     * displayName, publicKeyId, both beacon numbers, boltState, versionInfo, calibrationCount,
     * notificationsEnabled, deviceSettings, the four lists and publicKey. The lists may be empty.
     * productId reads as UNKNOWN when absent.
     */
    @Serializable
    class Device(
        @Serializable(with = UuidSerializer::class)
        val uuid: UUID,
        val bleName: String? = null,
        val deviceName: String? = null,
        val serialNumber: String,
        val displayName: String,
        val geoCoordinates: GeoCoordinates? = null,
        val productId: ProductId = ProductId.UNKNOWN,
        val publicKeyId: Int,
        val beaconMajorVersion: Int,
        val beaconMinorVersion: Int,
        val boltState: BoltState,
        val operationHistory: OperationHistory? = null,
        val versionInfo: VersionInfo,
        val targetVersionInfo: TargetVersionInfo? = null,
        val calibrationCount: Int,
        val canonicalId: String? = null,
        val notificationsEnabled: Boolean,
        val deviceSettings: DeviceSettings,
        val userSettings: UserDeviceSettings? = null,
        val isHomeKitPaired: Boolean? = null,
        val sidewalkInfo: SidewalkInfo? = null,
        val accessMap: List<AccessMapEntry>,
        val invites: List<Invite>,
        val users: List<User>,
        val adminQueue: List<AdminQueueItem>,
        @Serializable(with = ByteArrayHexSerializerDelegate::class)
        val publicKey: ByteArray,
    ) {
        /**
         * Pairs an account with its role and a key byte array, which uses the same serializer as
         * Device.publicKey and AdminQueueItem.command.
         */
        @Serializable
        class AccessMapEntry(
            @Serializable(with = UuidSerializer::class)
            val accountUuid: UUID,
            val role: UserRole,
            @Serializable(with = ByteArrayHexSerializerDelegate::class)
            val key: ByteArray,
        ) {
            /**
             * AccessParameters, Invite and User reuse this role type. By default
             * kotlinx.serialization rejects an entry name not listed here rather than mapping it
             * to UNKNOWN, so UNKNOWN appears only when the input names it.
             */
            enum class UserRole {
                ADMIN,
                GUEST,
                UNKNOWN,
            }
        }

        /**
         * Entries are matched by name, so renaming one changes the serialized value and stops
         * stored data from decoding.
         */
        enum class BoltState {
            RETRACTED,
            EXTENDED,
            PARTIAL,
            UNKNOWN,
        }

        enum class BuildConfiguration {
            DEBUG,
            INTERNAL,
            RELEASE,
            UNKNOWN,
        }

        enum class BuildPhase {
            NONE,
            RC,
            RELEASE,
            UNKNOWN,
        }

        /**
         * RELEASE is the default buildType in VersionInfo, TargetVersionInfo and
         * CurrentFirmwareInfo, so a missing key reads as RELEASE, not UNKNOWN.
         */
        enum class BuildType {
            DEV,
            CI,
            RELEASE,
            UNKNOWN,
        }

        /**
         * UNKNOWN is the default for Device.productId, but Keypad.productId has no default and
         * must be sent.
         */
        enum class ProductId {
            UNKNOWN,

            APOLLO,
            GEMINI,
            LINUS,
            JUNO,
        }

        /**
         * updatedAt may be null or missing here, while TargetVersionInfo requires it.
         */
        @Serializable
        class VersionInfo(
            val buildConfig: BuildConfiguration,
            val buildPhase: BuildPhase,
            val buildType: BuildType = BuildType.RELEASE,
            @Serializable(with = ByteArrayOrDateSerializerDelegate::class)
            val updatedAt: Date? = null,
            val version: SemanticVersion,
        )

        /**
         * Has the same fields as VersionInfo plus isRequired, but updatedAt is non-null with no
         * default, so a payload without it fails to decode.
         */
        @Serializable
        class TargetVersionInfo(
            val buildConfig: BuildConfiguration,
            val buildPhase: BuildPhase,
            val buildType: BuildType = BuildType.RELEASE,
            @Serializable(with = ByteArrayOrDateSerializerDelegate::class)
            val updatedAt: Date,
            val version: SemanticVersion,
            val isRequired: Boolean? = null,
        )

        /**
         * Used for keypad firmware. It has no buildPhase or updatedAt, and only buildConfig and
         * version are required.
         */
        @Serializable
        class CurrentFirmwareInfo(
            val buildConfig: BuildConfiguration,
            val buildType: BuildType = BuildType.RELEASE,
            val version: SemanticVersion,
        )

        /**
         * Every field but createdAt and updatedAt is optional, so an invite may carry neither uuid
         * nor inviteeUuid. Access limits appear twice: as flat startAt, endAt and recurringDays,
         * and inside access. Nothing here keeps the two in step.
         */
        @Serializable
        class Invite(
            @Serializable(with = UuidSerializer::class)
            val uuid: UUID? = null,
            @Serializable(with = UuidSerializer::class)
            val inviteeUuid: UUID? = null,
            @Serializable(with = ByteArrayOrDateSerializerDelegate::class)
            val createdAt: Date,
            @Serializable(with = ByteArrayOrDateSerializerDelegate::class)
            val updatedAt: Date,
            val role: AccessMapEntry.UserRole? = null,
            val email: String? = null,
            val phone: String? = null,
            val name: PersonName? = null,
            @Serializable(with = ByteArrayOrDateSerializerDelegate::class)
            val startAt: Date? = null,
            @Serializable(with = ByteArrayOrDateSerializerDelegate::class)
            val endAt: Date? = null,
            val recurringDays: Set<Weekday>? = null,
            val access: AccessParameters? = null,
        )

        /**
         * Mirrors Invite's access fields, but uuid is required and there are no timestamps.
         */
        @Serializable
        class User(
            val role: AccessMapEntry.UserRole? = null,
            val email: String? = null,
            val phone: String? = null,
            val name: PersonName? = null,
            val photoUrlPath: String? = null,
            @Serializable(with = UuidSerializer::class)
            val uuid: UUID,
            @Serializable(with = ByteArrayOrDateSerializerDelegate::class)
            val startAt: Date? = null,
            @Serializable(with = ByteArrayOrDateSerializerDelegate::class)
            val endAt: Date? = null,
            val recurringDays: Set<Weekday>? = null,
            val access: AccessParameters? = null,
        )

        /**
         * command is raw bytes passed through the byte-array serializer, and id is opaque text.
         */
        @Serializable
        class AdminQueueItem(
            val id: String,
            @Serializable(with = ByteArrayHexSerializerDelegate::class)
            val command: ByteArray,
        )

        /**
         * Five fields are required, and the four nullable ones default to null when absent.
         */
        @Serializable
        class DeviceSettings(
            val autoLockSeconds: Int,
            val approachToUnlockEnabled: Boolean,
            val beaconTxPowerDbm: Int? = null,
            val blePowerMode: BlePowerMode,
            val bleTxPowerDbm: Int? = null,
            val knockToLockEnabled: Boolean,
            val soundVolume: SoundVolume,
            val touchToLockSeconds: Int? = null,
            val touchToUnlockEnabled: Boolean? = null,
        ) {
            enum class BlePowerMode {
                NORMAL,
                LOW,
                UNKNOWN,
            }

            enum class SoundVolume {
                OFF,
                LOW,
                MEDIUM,
                HIGH,
                UNKNOWN,
            }
        }

        /**
         * Both fields are optional, and nothing here merges them with DeviceSettings.
         */
        @Serializable
        class UserDeviceSettings(
            val approachToUnlockEnabled: Boolean? = null,
            val touchToUnlockSeconds: Int? = null,
        )

        /**
         * Plain doubles with no range check on latitude or longitude.
         */
        @Serializable
        class GeoCoordinates(
            val latitude: Double,
            val longitude: Double,
        )

        /**
         * The three status flags are required, and isReachable may be missing.
         */
        @Serializable
        class SidewalkInfo(
            val isActive: Boolean,
            val isPendingActivation: Boolean,
            val isPendingDeactivation: Boolean,
            val isReachable: Boolean? = null,
        )
    }

    /**
     * Nothing here checks that lockUuid matches a Device in the same Location. targetVersionInfo
     * and codes are nullable with no default, so their keys must be present unless the format
     * accepts missing nullable keys.
     */
    @Serializable
    class Keypad(
        @Serializable(with = UuidSerializer::class)
        val lockUuid: UUID,
        @Serializable(with = UuidSerializer::class)
        val keypadUuid: UUID,
        val serialNumber: String,
        val bleAdvertisingName: String,
        val currentFirmwareInfo: Device.CurrentFirmwareInfo,
        val targetVersionInfo: Device.TargetVersionInfo?,
        @Serializable(with = ByteArrayHexSerializerDelegate::class)
        val publicKeyCompressed: ByteArray,
        val serverPublicKeyId: Int,
        val beaconMajorVersion: Int,
        val beaconMinorVersion: Int,
        val productId: Device.ProductId,
        val codes: List<Code>?,
        @Serializable(with = ByteArrayOrDateSerializerDelegate::class)
        val createdAt: Date,
        @Serializable(with = ByteArrayOrDateSerializerDelegate::class)
        val updatedAt: Date,
    ) {
        /**
         * code is kept as text, so leading zeros survive, and no length or format is enforced
         * here.
         */
        @Serializable
        class Code(
            @Serializable(with = UuidSerializer::class)
            val codeUuid: UUID,
            val code: String,
            val name: String,
            val schedule: Schedule,
            val commandsState: CommandsState,
            @Serializable(with = ByteArrayOrDateSerializerDelegate::class)
            val createdAt: Date,
            @Serializable(with = ByteArrayOrDateSerializerDelegate::class)
            val updatedAt: Date,
        ) {
            /**
             * The three flags are independent, and nothing here stops more than one being true at
             * once.
             */
            @Serializable
            class CommandsState(
                val commandsPendingAddition: Boolean,
                val commandsPendingUpdate: Boolean,
                val commandsPendingRemoval: Boolean,
            )

            /**
             * type does not constrain fixed. A FIXED schedule may decode with fixed null and an
             * ALWAYS one may carry dates, so readers should check both.
             */
            @Serializable
            class Schedule(
                val type: ScheduleType,
                val fixed: Fixed? = null,
            )

            @Serializable
            class Fixed(
                @Serializable(with = ByteArrayOrDateSerializerDelegate::class)
                val startAt: Date,
                @Serializable(with = ByteArrayOrDateSerializerDelegate::class)
                val endAt: Date,
            )

            @Serializable
            enum class ScheduleType {
                FIXED,
                ALWAYS,
                UNKNOWN,
            }
        }
    }
}
