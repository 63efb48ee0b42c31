/*
 * Builds an AdminQueueHolder over the admin-queue-results data source. The adminQueueResultsKey
 * qualifier selects that binding rather than another DataSource3 registration.
 */
package app.di

import app.core.AdminQueueHolder
import app.core.DataSource3
import co.evmeto.database.data.AdminQueueResults
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProxyFactory : (Scope, ParametersHolder) -> AdminQueueHolder {
  override fun invoke(p: Scope, params: ParametersHolder): AdminQueueHolder {
    return AdminQueueHolder(
        p.get<DataSource3<AdminQueueResults>>(
            qualifier = StorageKeys.adminQueueResultsKey
        )
    )
  }
}
