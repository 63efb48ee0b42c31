/*
 * Serializable request that asks for a verification code to be resent to sentTo.
 */
package co.evmeto.network.server.data

import kotlinx.serialization.Serializable

@Serializable
class ResendVerificationCodeRequest(
    val sentTo: String,
)
