package co.evmeto.network.server.data

import app.BoltStateSerializer
import app.FallbackEnumSerializer
import app.core.IsoDateSerializer
import app.LenientEnumSerializer
import app.PersonNameSerializer
import app.core.RRuleSerializer
import app.core.SemanticVersionSerializer
import app.core.UuidSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date
import java.util.UUID

@Serializable
data class Account(
    val emails: List<Email>,
    val name: PersonName,
    val role: AccountRole,
    @SerialName("accountname") val accountName: String? = null,
    val encryptedBlob: EncryptedBlob,
    @SerialName("partner") val partnerName: String? = null,
    val encryptedBlobKeys: List<EncryptedBlobKey>,
    val locations: List<Location>?,
    @Serializable(with = UuidSerializer::class) val uuid: UUID,
    val locationDisplayOrder: List<LocationDisplayOrder>,
    val accountProofs: List<AccountProof>,
    @SerialName("user_uuid") @Serializable(with = UuidSerializer::class) val userUuid: UUID,
    val phase: Phase,
) {

    /**
     * Plain enum with the default kotlinx serializer, so constant names must match the wire
     * strings exactly. No fallback value is given.
     */
    enum class Phase {
        alpha,
        beta,
        production
    }

    /**
     * UNKNOWN is handed to FallbackEnumSerializer as the fallback, so it must stay in the enum.
     */
    @Serializable(with = AccessLevelSerializer::class)
    enum class AccessLevel {
        GUEST,
        ADMIN,
        UNKNOWN
    }

    @Serializable(with = CommandResultSerializer::class)
    enum class CommandResult {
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

    object AccessLevelSerializer :
        FallbackEnumSerializer<AccessLevel>(AccessLevel::class, AccessLevel.UNKNOWN)

    object LockStateSerializer :
        FallbackEnumSerializer<Location.Device.LockState>(
            Location.Device.LockState::class,
            Location.Device.LockState.UNKNOWN
        )

    object BuildConfigSerializer :
        LenientEnumSerializer<Location.Device.BuildConfig>(
            Location.Device.BuildConfig::class,
            Location.Device.BuildConfig.UNKNOWN
        )

    /**
     * Serializes Location.Device.Phase. Account.Phase has no custom serializer.
     */
    object PhaseSerializer :
        LenientEnumSerializer<Location.Device.Phase>(
            Location.Device.Phase::class,
            Location.Device.Phase.UNKNOWN
        )

    object BuildTypeSerializer :
        LenientEnumSerializer<Location.Device.BuildType>(
            Location.Device.BuildType::class,
            Location.Device.BuildType.UNKNOWN
        )

    object CommandResultSerializer :
        FallbackEnumSerializer<CommandResult>(CommandResult::class, CommandResult.UNKNOWN)

    @Serializable
    data class Location(
        val address: Address,
        val name: String,
        val timezone: String,
        @Serializable(with = UuidSerializer::class) val uuid: UUID,
        val status: String,
        val devices: List<Device>,
        val deviceDisplayOrder: List<Device.DeviceDisplayOrder>,
    ) {

        @Serializable
        data class Device(
            val accessMap: List<AccessMapEntry>,
            val batteryLevel: Int,
            val online: Boolean,
            val autoLockDelay: Int,
            val signalStrength: Int,
            val status: DeviceStatus,
            val pendingStatus: DeviceStatus,
            val timezoneOffset: Int,
            val versionInfo: VersionInfo,
            val invites: List<Invite>,
            val users: List<User>,
        ) {

            @Serializable(with = LockStateSerializer::class)
            enum class LockState {
                UNLOCKED,
                LOCKED,
                PARTIALLY_LOCKED,
                UNKNOWN
            }

            @Serializable(with = InvitationTypeSerializer::class)
            enum class InvitationType {
                INVITATION,
                UNKNOWN
            }

            @Serializable(with = LockActionSourceSerializer::class)
            enum class LockActionSource {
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

            /**
             * Uses the shared BoltStateSerializer rather than a nested one.
             */
            @Serializable(with = BoltStateSerializer::class)
            enum class BoltState {
                UNLOCKED,
                LOCKED,
                UNKNOWN
            }

            /**
             * Phase and buildType default to UNKNOWN when their keys are absent. buildConfig has
             * no default, so a missing key fails decoding.
             */
            @Serializable
            data class TargetVersionInfo(
                @SerialName("build_config") val buildConfig: BuildConfig,
                val phase: Phase = Phase.UNKNOWN,
                @SerialName("build_type") val buildType: BuildType = BuildType.UNKNOWN,
                @Serializable(with = IsoDateSerializer::class) val updated: Date,
                @Serializable(with = SemanticVersionSerializer::class) val version: SemanticVersion,
                val required: Boolean? = null,
            )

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
                UNKNOWN,
            }

            @Serializable(with = BuildTypeSerializer::class)
            enum class BuildType {
                DEV,
                CI,
                RELEASE,
                UNKNOWN,
            }

            @Serializable(with = HardwareModelSerializer::class)
            enum class HardwareModel {
                APOLLO,
                GEMINI,
                LINUS,
                JUNO,
                UNKNOWN
            }

            @Serializable
            data class Invite(
                @Serializable(with = UuidSerializer::class) val uuid: UUID,
                @SerialName("datecreated") @Serializable(with = IsoDateSerializer::class) val dateCreated: Date,
                @SerialName("dateupdated") @Serializable(with = IsoDateSerializer::class) val dateUpdated: Date,
                @SerialName("to") val invitee: Invitee,
            )

            @Serializable
            data class Invitee(
                @SerialName("access_level") val accessLevel: AccessLevel,
                @SerialName("access_from") @Serializable(with = IsoDateSerializer::class) val accessFrom: Date? = null,
                @SerialName("access_until") @Serializable(with = IsoDateSerializer::class) val accessUntil: Date? = null,
                val email: String? = null,
                @SerialName("phonenumber") val phoneNumber: String? = null,
                @Serializable(with = RRuleSerializer::class) val rrule: RRule? = null,
                @Serializable(with = PersonNameSerializer::class) val name: PersonName? = null,
                @SerialName("share_account_uuid") @Serializable(with = UuidSerializer::class) val shareAccountUuid: UUID? = null,
            )

        }
    }

    /**
     * Uses the "firstname" and "lastname" keys, and both must be present.
     */
    @Serializable
    data class PersonName(
        @SerialName("firstname") val firstName: String,
        @SerialName("lastname") val lastName: String,
    )

    /**
     * Decoded by name with no serializer or fallback, so casing such as coOwner has to match the
     * server value.
     */
    enum class AccountRole {
        owner,
        coOwner,
        manager,
        worker,
        reader,
        janitor
    }
}
