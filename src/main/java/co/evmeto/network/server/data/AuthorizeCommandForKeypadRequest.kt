/*
 * Serializable request that names a keypad by UUID through UuidSerializer and carries an
 * authorization nonce and a command as plain strings.
 */
package co.evmeto.network.server.data

import app.core.UuidSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
class AuthorizeCommandForKeypadRequest(
    @SerialName("keypad_uuid")
    @Serializable(with = UuidSerializer::class)
    val keypadUuid: UUID,
    @SerialName("authorization_nonce")
    val authorizationNonce: String,
    val command: String,
)
