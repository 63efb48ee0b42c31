/*
 * Request body that carries password and recovery key bytes along with a list of encrypted blob
 * keys.
 */
package co.evmeto.network.server.data

import app.core.ByteArrayOrDateSerializerDelegate
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
class UpdateBlobKeysRequest(
    @Serializable(ByteArrayOrDateSerializerDelegate::class)
    val password: ByteArray,

    @Serializable(ByteArrayOrDateSerializerDelegate::class)
    val recoveryKey: ByteArray,

    val encryptedBlobKeys: List<Account.EncryptedBlobKey>,

    @Required
    val accountAction: String = "updateblobkeys"
)
