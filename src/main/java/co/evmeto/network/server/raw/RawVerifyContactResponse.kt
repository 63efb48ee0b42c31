package co.evmeto.network.server.raw

import kotlinx.serialization.Serializable

/**
 * A raw server response for a verify contact request.
 */
@Serializable
internal class RawVerifyContactResponse
