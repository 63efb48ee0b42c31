/*
 * Login request with a string user ID under the key userID and a byte-array password encoded by
 * ByteArrayOrDateSerializerDelegate.
 */
package co.evmeto.network.server.data

import app.core.ByteArrayOrDateSerializerDelegate
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
class LoginRequest(
    @SerialName("userID")
    val userId: String,
    @Serializable(ByteArrayOrDateSerializerDelegate::class)
    val password: ByteArray,
)
