/*
 * Carries the body of a create-guest-account request: a UUID user id, password bytes, a hex public
 * key, an encrypted blob with its keys, and a pass URL id.
 */
package co.evmeto.network.server.data

import app.core.ByteArrayHexSerializerDelegate
import app.core.ByteArrayOrDateSerializerDelegate
import app.core.UuidSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * No field is nullable, so every snake_case key is always sent. Unlike CreateAccountRequest,
 * userId is a UUID written through UuidSerializer.
 */
@Serializable
class CreateGuestAccountRequest(
    @SerialName("user_id")
    @Serializable(UuidSerializer::class)
    val userId: UUID,
    @Serializable(ByteArrayOrDateSerializerDelegate::class)
    val password: ByteArray,
    @SerialName("public_key")
    @Serializable(ByteArrayHexSerializerDelegate::class)
    val publicKey: ByteArray,
    val blob: Account.EncryptedBlob,
    @SerialName("blob_keys")
    val blobKeys: List<Account.EncryptedBlobKey>,
    @SerialName("pass_url_id")
    val passUrlId: String
)
