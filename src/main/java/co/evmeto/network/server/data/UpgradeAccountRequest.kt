/*
 * Defines a serializable body that carries the current and new user IDs, plus the name,
 * credentials, contact fields and encrypted blob keys.
 */
package co.evmeto.network.server.data

import app.core.ByteArrayOrDateSerializerDelegate
import core.PersonNameSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class UpgradeAccountRequest(
    @SerialName("user_id")
    val userId: String,
    @SerialName("new_user_id")
    val newUserId: String,
    @Serializable(with = PersonNameSerializer::class)
    val name: Account.PersonName,
    @Serializable(with = ByteArrayOrDateSerializerDelegate::class)
    val password: ByteArray,
    @SerialName("recovery_key")
    @Serializable(with = ByteArrayOrDateSerializerDelegate::class)
    val recoveryKey: ByteArray,
    val email: String?,
    @SerialName("alt_email")
    val altEmail: String?,
    val phone: String?,
    val encryptedBlobKeys: List<Account.EncryptedBlobKey>,
)
