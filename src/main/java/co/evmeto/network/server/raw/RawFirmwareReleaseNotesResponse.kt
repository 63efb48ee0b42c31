/*
 * Decoded firmware release notes with their version as a plain, required string.
 */
package co.evmeto.network.server.raw

import kotlinx.serialization.Serializable

@Serializable
class RawFirmwareReleaseNotesResponse(
        val notes: String,
        val version: String,
)
