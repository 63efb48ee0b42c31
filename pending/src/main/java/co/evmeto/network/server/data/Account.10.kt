package co.evmeto.network.server.data

import app.core.EnumOrdinalSerializer
import app.core.IsoDateSerializer
import core.PersonNameSerializer
import app.core.SerialNameEnumSerializer
import app.core.UuidSerializer
import java.util.Date
import java.util.UUID
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Fields without a default must be in the payload, or kotlinx.serialization rejects it with a
 * MissingFieldException. The nullable fields that default to null may be left out. Several
 * properties differ from their JSON keys (userID, blob, signatures, account_groups). Renaming a
 * property stays local, but editing a SerialName changes the wire format.
 */
@Serializable
data class Account(
    val emails: List<Email>,
    @Serializable(with = PersonNameSerializer::class)
    val name: PersonName,
    @SerialName("type")
    val type: AccountType,
    @SerialName("userID")
    val username: String,  // The User's account ID.
    @SerialName("blob")
    val encryptedBlob: EncryptedBlob,
    @SerialName("canonicalID")
    val canonicalId: String? = null,
    @SerialName("encryptedBlobKeys")
    val encryptedBlobKeys: List<EncryptedBlobKey>,
    @SerialName("created")
    @Serializable(with = IsoDateSerializer::class)
    val createdAt: Date,
    @SerialName("account_groups")
    val tags: List<String>? = null,
    @SerialName("locationsDisplayOrder")
    val locationDisplayOrders: List<LocationDisplayOrder>,
    @SerialName("signatures")
    val accountProofs: List<AccountProof>,
    @SerialName("uuid")
    @Serializable(with = UuidSerializer::class)
    val uuid: UUID,
    @SerialName("status")
    val status: AccountStatus,
    @SerialName("photo_url")
    val displayName: String? = null,

    // Account contact info
    @SerialName("phoneNumbers")
    val phoneNumbers: List<PhoneNumber>,
    @SerialName("messages")
    val messages: List<Message>,
    @SerialName("passes")
    val passes: List<Pass>? = null,
    @SerialName("nfc_tags")
    val nfcTags: List<NfcTag>? = null,
    @SerialName("updated")
    @Serializable(with = IsoDateSerializer::class)
    val lastUpdated: Date,

    // Location list
    @SerialName("Location")
    val locations: List<Location>,

    @SerialName("adminSessions")
    val adminSessions: List<AdminSession>,

    // Indicates a Device Property Settings
    @SerialName("device_settings")
    val deviceSettings: List<UserDeviceSettings>? = null
) {
    // Goes through AccountStatusSerializer, which is built on EnumOrdinalSerializer with UNKNOWN
    // as its second argument, so UNKNOWN must stay in this enum.
    @Serializable(with = AccountStatusSerializer::class)
    enum class AccountStatus {
        UNVERIFIED, ACTIVE, LOCKED, DELETED, UNKNOWN
    }

    // AccountTypeSerializer references UNKNOWN the same way, so UNKNOWN must stay in this enum.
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

    // ResultCodeSerializer also uses EnumOrdinalSerializer, so keep UNKNOWN when adding or
    // removing result codes.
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

    // Each object below pairs one enum class with that enum's own UNKNOWN constant. Some extend
    // SerialNameEnumSerializer and others EnumOrdinalSerializer. Moving an object to the other
    // base class changes how its enum is encoded, so payloads written before the change would no
    // longer match.
    object EncryptedBlobKeyTypeSerializer : SerialNameEnumSerializer<EncryptedBlobKey.KeyType>(
        EncryptedBlobKey.KeyType::class,
        EncryptedBlobKey.KeyType.UNKNOWN
    )

    object DeviceStatusSerializer : EnumOrdinalSerializer<Location.Device.Status>(
        Location.Device.Status::class,
        Location.Device.Status.UNKNOWN
    )

    object AccessTypeSerializer : EnumOrdinalSerializer<Location.Device.AccessMapEntry.AccessType>(
        Location.Device.AccessMapEntry.AccessType::class,
        Location.Device.AccessMapEntry.AccessType.UNKNOWN
    )

    object RoleSerializer : EnumOrdinalSerializer<Account.Role>(
        Account.Role::class,
        Account.Role.UNKNOWN
    )

    object DeviceTypeSerializer : EnumOrdinalSerializer<Location.Device.Type>(
        Location.Device.Type::class,
        Location.Device.Type.UNKNOWN
    )

    object DeviceVariantSerializer : EnumOrdinalSerializer<Location.Device.Variant>(
        Location.Device.Variant::class,
        Location.Device.Variant.UNKNOWN
    )

    object DeviceModelSerializer : SerialNameEnumSerializer<Location.Device.Model>(
        Location.Device.Model::class,
        Location.Device.Model.UNKNOWN
    )

    object DeviceModeSerializer : SerialNameEnumSerializer<Location.Device.Mode>(
        Location.Device.Mode::class,
        Location.Device.Mode.UNKNOWN
    )

    object DeviceStateSerializer : SerialNameEnumSerializer<Location.Device.State>(
        Location.Device.State::class,
        Location.Device.State.UNKNOWN
    )

    object DeviceCategorySerializer : SerialNameEnumSerializer<Location.Device.Category>(
        Location.Device.Category::class,
        Location.Device.Category.UNKNOWN
    )

    object AccountStatusSerializer : EnumOrdinalSerializer<Account.AccountStatus>(
        Account.AccountStatus::class,
        Account.AccountStatus.UNKNOWN
    )

    object AccountTypeSerializer : EnumOrdinalSerializer<Account.AccountType>(
        Account.AccountType::class,
        Account.AccountType.UNKNOWN
    )

    object DeviceFeatureSerializer : EnumOrdinalSerializer<Location.Device.Feature>(
        Location.Device.Feature::class,
        Location.Device.Feature.UNKNOWN
    )

    object ResultCodeSerializer : EnumOrdinalSerializer<Account.ResultCode>(
        Account.ResultCode::class,
        Account.ResultCode.UNKNOWN
    )

    object DeviceKindSerializer : EnumOrdinalSerializer<Location.Device.Kind>(
        Location.Device.Kind::class,
        Location.Device.Kind.UNKNOWN
    )
}
