package co.evmeto.network.server.data

import app.core.ByteArrayOrDateSerializer
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
class UpdateBlobKeysRequest(
    @Serializable(ByteArrayOrDateSerializer::class)
    val password: ByteArray,

    @Serializable(ByteArrayOrDateSerializer::class)
    val recoveryKey: ByteArray,

    val encryptedBlobKeys: List<Account.EncryptedBlobKey>,

    @Required
    val accountAction: String = "updateblobkeys"
)
