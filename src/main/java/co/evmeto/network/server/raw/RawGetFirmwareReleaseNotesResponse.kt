package co.evmeto.network.server.raw

import app.core.SemanticVersionSerializer
import co.evmeto.network.server.data.SemanticVersion
import kotlinx.serialization.Serializable

/**
 * Both default to null, so absent keys decode without failing.
 */
@Serializable
class RawGetFirmwareReleaseNotesResponse(
        @Serializable(with = SemanticVersionSerializer::class) val version: SemanticVersion? = null,
        val notes: String? = null,
)
