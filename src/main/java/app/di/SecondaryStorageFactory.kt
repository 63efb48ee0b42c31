/*
 * Koin definition that wraps the Account data source in an AccountHolder. The data source is
 * looked up by type together with StorageKeys.accountStorageKey.
 */
package app.di

import app.core.AccountHolder
import app.core.DataSource3
import co.evmeto.database.data.Account
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SecondaryStorageFactory : (Scope, ParametersHolder) -> AccountHolder {
  override fun invoke(scope: Scope, parameters: ParametersHolder): AccountHolder {
    return AccountHolder(
      scope.get<DataSource3<Account>>(StorageKeys.accountStorageKey),
    )
  }
}
