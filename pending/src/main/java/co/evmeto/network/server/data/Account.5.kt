package co.evmeto.network.server.data

import app.core.ByteArrayHexSerializer
import app.core.EnumOrdinalSerializer
import app.core.IsoDateSerializer
import app.core.RRuleSerializer
import app.core.SerialNameEnumSerializer
import app.core.UuidSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date
import java.util.UUID

/**
 * Nullable properties here have no default, so their keys must still be present, though they may
 * hold null. The tags key must be present and non-null.
 */
@Serializable
class Account(
    val canonicalId: String,
    val name: PersonName?,
    val type: AccountType,
    val username: String,
    val emails: List<Email>?,
    val encryptedBlob: EncryptedBlob?,
    val encryptedBlobKeys: List<EncryptedBlobKey>?,
    val locationDisplayOrders: List<LocationDisplayOrder>?,
    val accountProofs: List<AccountProof>?,
    val tags: List<String>
) {
    @Serializable(with = AccountRoleSerializer::class)
    enum class AccountRole {
        /**
         * This enum goes through EnumOrdinalSerializer with UNKNOWN as the default, so keep the
         * serializer's mapping in mind before reordering or inserting constants.
         */
        GUEST, ADMIN, UNKNOWN
    }

    object AccountRoleSerializer :
        EnumOrdinalSerializer<AccountRole>(AccountRole::class, default = AccountRole.UNKNOWN)

    object LockStateSerializer : EnumOrdinalSerializer<Location.Device.LockState2>(
        klass = Location.Device.LockState2::class,
        default = Location.Device.LockState2.UNKNOWN
    )

    /**
     * BuildType goes through SerialNameEnumSerializer rather than the ordinal one, so its serial
     * names are what must stay stable.
     */
    object BuildTypeSerializer : SerialNameEnumSerializer<Location.Device.BuildType>(
        klass = Location.Device.BuildType::class,
        default = Location.Device.BuildType.UNKNOWN
    )

    object ResultCodeSerializer : EnumOrdinalSerializer<ResultCode>(
        klass = ResultCode::class,
        default = ResultCode.UNKNOWN
    )

    /**
     * Properties without SerialName use their Kotlin names as JSON keys, so renaming one changes
     * the wire format.
     */
    @Serializable
    class Location(
        val address: Address,
        val name: String,
        val displayName: String,
        @Serializable(with = UuidSerializer::class)
        val uuid: UUID,
        val description: String,
        val devices: List<Device>,
        val deviceDisplayOrders: List<Device.DeviceDisplayOrder>,
        val keypads: List<Keypad>
    ) {
        @Serializable
        class Device(
            val accessMap: List<AccessMapEntry>,
            val status: Int,
            val enabled: Boolean,
            val mode: Int,
            val state: Int,
            val txPower: TxPower,
            val defaultTxPower: TxPower,
            val name: String,
            val revision: Int,
            val versionInfo: VersionInfo,
            val users: List<User>
        ) {
            @Serializable(with = LockStateSerializer::class)
            enum class LockState2 {
                UNLOCKED, LOCKED, PARTIALLY_LOCKED, UNKNOWN
            }

            @Serializable(with = InvitationTypeSerializer::class)
            enum class InvitationType {
                INVITATION, UNKNOWN
            }

            @Serializable(with = BuildConfigSerializer::class)
            enum class BuildConfig {
                DEBUG, INTERNAL, RELEASE, UNKNOWN
            }

            @Serializable(with = PhaseSerializer::class)
            enum class Phase {
                NONE, RC, RELEASE, UNKNOWN
            }

            @Serializable(with = HardwareModelSerializer::class)
            enum class HardwareModel {
                APOLLO, GEMINI, LINUS, JUNO, UNKNOWN
            }

            /**
             * Keys here are snake_case through SerialName. Only accessLevel and shareAccountUuid
             * have no default, so decoding fails without them, while every other missing key
             * decodes as null.
             */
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
                @Serializable(with = IsoDateSerializer::class)
                val accessFrom: Date? = null,
                @SerialName("access_until")
                @Serializable(with = IsoDateSerializer::class)
                val accessUntil: Date? = null,
                @SerialName("phonenumber")
                val phoneNumber: String? = null,
                @SerialName("rrule")
                @Serializable(with = RRuleSerializer::class)
                val rrule: RRule? = null
            )

            /**
             * The command is carried as a hex string. A ByteArray compares by reference, so two
             * items with equal bytes are not equal.
             */
            @Serializable
            class AdminQueueItem(
                @SerialName("id")
                val id: String,
                @SerialName("command")
                @Serializable(with = ByteArrayHexSerializer::class)
                val command: ByteArray
            )

            @Serializable
            class DeviceDisplayOrder(
                @SerialName("uuid")
                @Serializable(with = UuidSerializer::class)
                val uuid: UUID
            )
        }
    }
}
