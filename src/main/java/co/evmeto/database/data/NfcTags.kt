/*
 * Serializable wrapper that holds a list of NfcTag records under the nfcTags key.
 */
package co.evmeto.database.data

import kotlinx.serialization.Serializable

@Serializable
class NfcTags(
        val nfcTags: List<NfcTag>
)
