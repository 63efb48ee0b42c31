/*
 * Defines an account record and its nested email, phone, encrypted blob, key and proof types for
 * kotlinx.serialization. UUID, Date and ByteArray fields have no built-in serializer, so each is
 * annotated with the custom serializer that encodes it. Nested classes and enums use generated
 * serializers.
 */
package co.evmeto.database.data

import app.core.ByteArrayOrDateSerializerDelegate
import app.core.ByteArrayHexSerializerDelegate
import app.core.UuidSerializer
import kotlinx.serialization.Serializable
import java.util.Date
import java.util.UUID

/**
 * Fields with defaults may be missing from the input and then take those defaults on decoding.
 * Every other field must be present or decoding fails.
 */
@Serializable
class Account(
    @Serializable(UuidSerializer::class)
    val uuid: UUID,
    val userId: String,
    val canonicalId: String?=null,
    val type: Type,
    val status: Status,
    @Serializable(with = ByteArrayOrDateSerializerDelegate::class)
    val createdAt: Date,
    @Serializable(with = ByteArrayOrDateSerializerDelegate::class)
    val updatedAt: Date,
    @Serializable(with = ByteArrayOrDateSerializerDelegate::class)
    val fetchedAt: Date,
    val name: PersonName,
    val groups: List<String>?=null,
    val photoUrlPath: String?=null,
    val emails: List<Email>,
    val phoneNumbers: List<PhoneNumber>,
    val encryptedBlob: EncryptedBlob,
    val encryptedBlobKeys: List<EncryptedBlobKey>,
    val accountProofs: List<AccountProof>,
    val adminSessions: List<AdminSession>,
    val offlineDirty: Boolean = false,
) {

    @Serializable
    class Email(
        val email: String,
        val isVerified: Boolean
    )
    @Serializable
    class PhoneNumber(
        val phone: String,
        val isVerified: Boolean
    )
    @Serializable
    class EncryptedBlob(
        @Serializable(ByteArrayHexSerializerDelegate::class)
        val nonce: ByteArray,
        @Serializable(ByteArrayHexSerializerDelegate::class)
        val signature: ByteArray,
        @Serializable(ByteArrayHexSerializerDelegate::class)
        val value: ByteArray
    )
    /**
     * Each entry pairs a nonce and a value with a Name label, so encryptedBlobKeys can hold one
     * entry per label.
     */
    @Serializable
    class EncryptedBlobKey(
        val name: Name,
        @Serializable(ByteArrayHexSerializerDelegate::class)
        val nonce: ByteArray,
        @Serializable(ByteArrayHexSerializerDelegate::class)
        val value: ByteArray
    ) {
        enum class Name {
            ENCRYPTED_WITH_PASSWORD,
            ENCRYPTED_WITH_RECOVERY_KEY,
            UNKNOWN
        }
    }
    @Serializable
    class AccountProof(
        val id: Int,
        @Serializable(ByteArrayHexSerializerDelegate::class)
        val proof: ByteArray
    )


    /**
     * Enums are encoded by constant name, so renaming a constant here or in Status changes the
     * stored form and breaks decoding of existing data.
     */
    enum class Type {
        GUEST,
        REGULAR,
        UNKNOWN
    }

    enum class Status {
        UNVERIFIED,
        ACTIVE,
        LOCKED,
        DELETED,
        UNKNOWN
    }
}
