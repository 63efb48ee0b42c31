package co.evmeto.database.data

import app.core.ByteArrayHexSerializerDelegate
import kotlinx.serialization.Serializable

/** The stored copy of one of the server account's admin sessions (network Account.AdminSession). */
@Serializable
class AdminSession(
    val keyId: Int,
    @Serializable(ByteArrayHexSerializerDelegate::class)
    val signed: ByteArray,
    @Serializable(ByteArrayHexSerializerDelegate::class)
    val publicKey: ByteArray,
    @Serializable(ByteArrayHexSerializerDelegate::class)
    val privateKey: ByteArray,
)
