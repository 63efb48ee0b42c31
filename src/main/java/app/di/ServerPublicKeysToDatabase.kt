/*
 * Copies the cached timestamp and turns each (keyVersion, rawKey) entry of payloadsByKey into one
 * ServerPublicKey, keeping their order.
 */
package app.di

import app.core.CachedPayload
import co.evmeto.database.data.ServerPublicKeys

internal class ServerPublicKeysToDatabase(
    private val outer: CachedPayload
) : Function0<ServerPublicKeys> {

    override fun invoke(): ServerPublicKeys {
        return ServerPublicKeys(
            outer.timestamp,
            outer.payloadsByKey.map { (keyVersion, rawKey) ->
                ServerPublicKeys.ServerPublicKey(keyVersion, rawKey)
            },
        )
    }
}
