/*
 * Serializable password-change body in which both passwords are byte arrays encoded by
 * ByteArrayOrDateSerializerDelegate. The blob keys are sent under the key "blobkeys", which has no
 * underscore, unlike the other keys.
 */
package co.evmeto.network.server.data

import app.core.ByteArrayOrDateSerializerDelegate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ChangePasswordRequest(
    @SerialName("current_password")
    @Serializable(ByteArrayOrDateSerializerDelegate::class)
    val currentPassword: ByteArray,
    @SerialName("new_password")
    @Serializable(ByteArrayOrDateSerializerDelegate::class)
    val newPassword: ByteArray,
    @SerialName("blobkeys")
    val blobKeys: List<Account.EncryptedBlobKey>,
)
