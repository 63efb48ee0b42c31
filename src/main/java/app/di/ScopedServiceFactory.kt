/*
 * Koin factory that builds a DataSourceHolder around the SessionListener resolved from the given
 * scope. The Environment comes from the root scope instead, and the parameters holder is never
 * read.
 */
package app.di

import app.core.DataSourceHolder
import app.core.KoinHolder
import app.core.SessionListener
import app.core.ApiEnvironments.Environment
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ScopedServiceFactory : (Scope, ParametersHolder) -> DataSourceHolder {

  override fun invoke(scope: Scope, parameters: ParametersHolder): DataSourceHolder {
    val environment = KoinHolder.koin()
        .getScope(KoinHolder.rootScope.value)
        .get<Environment>()
    val sessionListener = scope.get<SessionListener>()
    val apiVersion = environment.apiVersion
    val timeoutScheduler = scope.get<Scheduler>(SchedulerQualifiers.mainQualifier)
    return DataSourceHolder(sessionListener)
  }
}
