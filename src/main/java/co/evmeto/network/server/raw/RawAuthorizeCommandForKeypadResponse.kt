/*
 * Holds the command bytes; ByteArrayHexSerializerDelegate replaces the default ByteArray
 * serialization for this field.
 */
package co.evmeto.network.server.raw

import app.core.ByteArrayHexSerializerDelegate
import kotlinx.serialization.Serializable

@Serializable
class RawAuthorizeCommandForKeypadResponse(
    @Serializable(with = ByteArrayHexSerializerDelegate::class)
    val command: ByteArray,
)
