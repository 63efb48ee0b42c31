/*
 * Koin factory that builds a RetryingSingleFactory from the URL fetch API, the main-qualified
 * scheduler and the current environment's retry and connection limits; parameters are ignored.
 */
package app.di

import app.core.ApiEnvironments
import app.core.UrlFetchApi
import app.core.RetryingSingleFactory
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val ServiceFactory2: (Scope, ParametersHolder) -> RetryingSingleFactory = { scope, _ ->
    val e = scope.get<ApiEnvironments.Environment>()
    val urlFetchApi = scope.get<UrlFetchApi>()
    val mainQualifier = scope.get<Scheduler>(SchedulerQualifiers.mainQualifier)
    RetryingSingleFactory(urlFetchApi, mainQualifier, e.maxRetries, e.maxConnections)
}
