/*
 * Decoded service account password, taken from a required string field.
 */
package co.evmeto.network.server.raw

import kotlinx.serialization.Serializable

@Serializable class RawGetServiceAccountPasswordResponse(val password: String)
