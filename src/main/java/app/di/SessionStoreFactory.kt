/*
 * Koin definition that wraps the DataSource3 resolved under StorageKeys.serverPublicKeysKey in a
 * ServerPublicKeysHolder; the qualifier is needed because storage sources share one declared type.
 */
package app.di

import app.core.DataSource3
import app.core.ServerPublicKeysHolder
import co.evmeto.database.data.ServerPublicKeys
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SessionStoreFactory : (Scope, ParametersHolder) -> ServerPublicKeysHolder {

  override fun invoke(scope: Scope, parameters: ParametersHolder): ServerPublicKeysHolder {
    val dataSource: DataSource3<ServerPublicKeys> = scope.get(StorageKeys.serverPublicKeysKey)

    return ServerPublicKeysHolder(dataSource)
  }
}
