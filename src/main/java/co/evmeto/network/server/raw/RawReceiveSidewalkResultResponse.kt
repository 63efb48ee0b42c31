/*
 * Decodes a server reply with an optional byte payload and a required state string. The payload
 * becomes null when its key is absent.
 */
package co.evmeto.network.server.raw

import app.core.ByteArrayHexSerializerDelegate
import kotlinx.serialization.Serializable

@Serializable
class RawReceiveSidewalkResultResponse(
    /**
     * Payload returned from the server, if any
     */
    @Serializable(with = ByteArrayHexSerializerDelegate::class)
    val payload: ByteArray? = null,
    @Suppress("Unused")
    val state: String,
)
