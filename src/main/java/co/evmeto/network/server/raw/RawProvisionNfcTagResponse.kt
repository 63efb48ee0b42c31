/*
 * Decodes a reply with a required uid and provisioned flag. Password and proof are optional byte
 * fields that become null when their keys are absent.
 */
package co.evmeto.network.server.raw

import app.core.ByteArrayHexSerializerDelegate
import kotlinx.serialization.Serializable

@Serializable
internal class RawProvisionNfcTagResponse(
    val uid: String,
    val provisioned: Boolean,
    @Serializable(with = ByteArrayHexSerializerDelegate::class)
    val password: ByteArray? = null,
    @Serializable(with = ByteArrayHexSerializerDelegate::class)
    val proof: ByteArray? = null,
)
