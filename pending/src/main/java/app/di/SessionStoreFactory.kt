package app.di

import app.core.DataSource3
import app.core.ServerPublicKeysHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SessionStoreFactory : (Scope, ParametersHolder) -> Any {

  override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
    // Resolves the DataSource3 bound under the server-public-keys qualifier, not an unqualified
    // binding.
    val dataSource: DataSource3 = scope.get(StorageKeys.serverPublicKeysKey)

    return ServerPublicKeysHolder(dataSource)
  }
}
