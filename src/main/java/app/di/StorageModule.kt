/*
 * Registers in a Koin scope the server public keys DataSource3, built by
 * ServerPublicKeysStorageFactory.
 */
package app.di

import app.core.DataSource3
import org.koin.dsl.ScopeDSL

object StorageModule : (ScopeDSL) -> Unit {

    override fun invoke(scope: ScopeDSL) {

        scope.scoped<DataSource3<*>>(StorageKeys.serverPublicKeysKey) { ServerPublicKeysStorageFactory(this, it) }
    }
}
