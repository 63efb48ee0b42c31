/*
 * Carries the body of a create-account request: user id, name, password and recovery-key bytes, a
 * public key, optional contact fields, an encrypted blob with its keys, a creation source, and an
 * optional si_uuid. The short constructor fills every optional field with null. The nested
 * CreatedBy enum gets its own serializer object, which the annotation on the enum points to.
 */
package co.evmeto.network.server.data

import app.core.ByteArrayHexSerializerDelegate
import app.core.ByteArrayOrDateSerializerDelegate
import app.core.EnumOrdinalSerializer
import core.PersonNameSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized keys mix camelCase userID with snake_case alt_email, created_by and si_uuid. Password
 * and recoveryKey use ByteArrayOrDateSerializerDelegate, while publicKey uses the hex delegate.
 */
@Serializable
class CreateAccountRequest(
    @SerialName("userID")
    val userId: String,
    @Serializable(with = PersonNameSerializer::class)
    val name: Account.PersonName,
    @Serializable(ByteArrayOrDateSerializerDelegate::class)
    val password: ByteArray,
    @Serializable(ByteArrayOrDateSerializerDelegate::class)
    val recoveryKey: ByteArray,
    @Serializable(ByteArrayHexSerializerDelegate::class)
    val publicKey: ByteArray,
    val email: String?,
    @SerialName("alt_email")
    val altEmail: String?,
    val phone: String?,
    val blob: Account.EncryptedBlob,
    val encryptedBlobKeys: List<Account.EncryptedBlobKey>,
    @SerialName("created_by")
    val createdBy: CreatedBy,
    @SerialName("si_uuid")
    val siUuid: String?
) {
    // Contact fields and si_uuid are always serialized, as null when not given here.
    constructor(
        userId: String,
        name: Account.PersonName,
        password: ByteArray,
        recoveryKey: ByteArray,
        publicKey: ByteArray,
        blob: Account.EncryptedBlob,
        encryptedBlobKeys: List<Account.EncryptedBlobKey>,
        createdBy: CreatedBy
    ) : this(
        userId,
        name,
        password,
        recoveryKey,
        publicKey,
        null,
        null,
        null,
        blob,
        encryptedBlobKeys,
        createdBy,
        null
    )

    @Serializable(with = CreatedBySerializer::class)
    enum class CreatedBy {
        // CreatedBySerializer builds on EnumOrdinalSerializer, so check the effect on already-sent
        // values before reordering or inserting constants.
        UNKNOWN, LEVEL, FRANKLIN_IN_HOME
    }

    /**
     * Hands the enum class and UNKNOWN to the shared EnumOrdinalSerializer base.
     */
    object CreatedBySerializer : EnumOrdinalSerializer<CreatedBy>(CreatedBy::class, CreatedBy.UNKNOWN)
}
