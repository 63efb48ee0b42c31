/*
 * Request body pairing a verification code with the contact it was sent to.
 */
package co.evmeto.network.server.data

import kotlinx.serialization.Serializable

@Serializable
class VerifyContactRequest(
        val sentTo: String,
        val code: String
)
