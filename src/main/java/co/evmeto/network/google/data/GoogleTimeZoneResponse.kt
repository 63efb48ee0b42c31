/*
 * Decodes a time zone lookup response; each missing field falls back to zero or an empty string.
 */
package co.evmeto.network.google.data

import kotlinx.serialization.Serializable

@Serializable
class GoogleTimeZoneResponse(
    val dstOffset: Int? = 0,
    val rawOffset: Int? = 0,
    val status: String? = "",
    val timeZoneId: String? = "",
    val timeZoneName: String? = "",
)
