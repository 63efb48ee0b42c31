package co.evmeto.network.server.data

import app.core.ByteArrayHexSerializer
import app.core.EnumOrdinalSerializer
import app.core.SerialNameEnumSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date
import java.util.UUID

/**
 * Fields with a default may be absent from the input. Non-null fields without a default, including
 * the lists, must be present, or kotlinx.serialization rejects the whole account.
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
    val createdAt: Date,
    val tags: List<String>? = null,
    val locationDisplayOrders: List<LocationDisplayOrder>,
    val accountProofs: List<AccountProof>,
    val uuid: UUID,
    val status: AccountStatus,
    val canonicalId: String? = null,
    val phoneNumbers: List<PhoneNumber>,
    val messages: List<Message>,
    val passes: List<Pass>? = null,
    val nfcTags: List<NfcTag>? = null,
    val lastUpdated: Date,
    val locations: List<Location>,
    val adminSessions: List<AdminSession>,
    val deviceSettings: List<UserDeviceSettings>? = null
) {
    @Serializable
    class PersonName(
        val firstName: String? = null,
        val lastName: String? = null,
        val prefixes: List<String>? = null,
        val suffixes: List<String>? = null,
        val additionalNames: List<String>? = null,
    )

    @Serializable
    class Email(
        val email: String,
        val verified: Boolean,
    )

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
        @Serializable(with = EncryptedBlobKeyTypeSerializer::class)
        enum class EncryptedBlobKeyKind {
            /**
             * Keep this order. The kind is serialized by EnumOrdinalSerializer, so reordering or
             * inserting constants would change which kind a stored value maps to.
             */
            ENCRYPTED_WITH_PASSWORD,
            ENCRYPTED_WITH_RECOVERY_KEY,
            UNKNOWN
        }

    }

    /**
     * Each byte array is written as a hex string rather than a number array.
     */
    @Serializable
    class EncryptedBlob(
        @Serializable(with = ByteArrayHexSerializer::class)
        val value: ByteArray,
        @Serializable(with = ByteArrayHexSerializer::class)
        val nonce: ByteArray,
        @Serializable(with = ByteArrayHexSerializer::class)
        val sign: ByteArray
    )

    object EncryptedBlobKeyTypeSerializer :
        EnumOrdinalSerializer<EncryptedBlobKey.EncryptedBlobKeyKind>(
            EncryptedBlobKey.EncryptedBlobKeyKind::class,
            EncryptedBlobKey.EncryptedBlobKeyKind.UNKNOWN
        )

    /**
     * LockState2 values are matched by serial name, with UNKNOWN given as the fallback constant.
     */
    object LockStateSerializer :
        SerialNameEnumSerializer<Location.Device.LockState2>(
            Location.Device.LockState2::class,
            Location.Device.LockState2.UNKNOWN
        )

    @Serializable(AccountTypeSerializer::class)
    enum class AccountType {
        GUEST,
        REGULAR,
        UNKNOWN
    }

    @Serializable(AccountStatusSerializer::class)
    enum class AccountStatus {
        UNVERIFIED,
        ACTIVE,
        LOCKED,
        DELETED,
        UNKNOWN
    }

    @Serializable(AccountRoleSerializer::class)
    enum class AccountRole {
        GUEST,
        ADMIN,
        UNKNOWN
    }

}
