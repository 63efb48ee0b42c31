/*
 * Account recovery request with user id, recovery key and whether to return the account; userID
 * and return_account differ from the property names.
 */
package co.evmeto.network.server.data

import app.core.ByteArrayOrDateSerializerDelegate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecoverAccountRequest(
    @SerialName("userID")
    val userId: String,
    @Serializable(with = ByteArrayOrDateSerializerDelegate::class)
    val recoveryKey: ByteArray,
    @SerialName("return_account")
    val returnAccount: Boolean,
)
