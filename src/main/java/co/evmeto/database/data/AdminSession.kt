package co.evmeto.database.data

import app.core.ByteArrayHexSerializer
import kotlinx.serialization.Serializable

/** The stored copy of one of the server account's admin sessions (network Account.AdminSession). */
@Serializable
class AdminSession(
    val keyId: Int,
    @Serializable(ByteArrayHexSerializer::class)
    val signed: ByteArray,
    @Serializable(ByteArrayHexSerializer::class)
    val publicKey: ByteArray,
    @Serializable(ByteArrayHexSerializer::class)
    val privateKey: ByteArray,
)
