/*
 * Decoded firmware release notes; both fields become null when absent, and a delegate serializer
 * parses the version.
 */
package co.evmeto.network.server.raw

import app.core.SemanticVersionSerializerDelegate
import co.evmeto.network.server.data.SemanticVersion
import kotlinx.serialization.Serializable

@Serializable
class RawGetFirmwareReleaseNotesResponse(
        @Serializable(with = SemanticVersionSerializerDelegate::class) val version: SemanticVersion? = null,
        val notes: String? = null,
)
