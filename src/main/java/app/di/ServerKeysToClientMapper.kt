/*
 * Converts stored server public keys into a CachedPayload holding the fetch time and an id-to-key
 * map. If two keys share an id, the later one wins.
 */
package app.di

import app.core.CachedPayload
import co.evmeto.database.data.ServerPublicKeys

object ServerKeysToClientMapper : (ServerPublicKeys) -> CachedPayload {
    override fun invoke(serverKeys: ServerPublicKeys): CachedPayload {
        return CachedPayload(
            serverKeys.fetchedAt,
            serverKeys.keys.associate { it.id to it.publicKey }
        )
    }
}
