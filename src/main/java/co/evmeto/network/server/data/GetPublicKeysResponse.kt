/*
 * Decoded server reply to a public-key request, holding either a list of keys, each with an
 * integer id and its key bytes, or an error type.
 */
package co.evmeto.network.server.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.core.ByteArrayOrDateSerializerDelegate

/**
 * Both fields default to null, so a reply that lacks either one still decodes, and readers must
 * check which one is present.
 */
@Serializable
class GetPublicKeysResponse(
    @SerialName("keys")
    val keys: List<ServerKey>? = null,
    @SerialName("error_type")
    val errorType: ErrorType? = null,
) {
    @Serializable
    class ServerKey(
        @SerialName("public_key_id")
        val publicKeyId: Int,
        @SerialName("public_key")
        @Serializable(with = ByteArrayOrDateSerializerDelegate::class)
        val publicKey: ByteArray,
    )

    enum class ErrorType {
        ERROR_UNEXPECTED,
    }
}
