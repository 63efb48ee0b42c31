/*
 * Koin factory for RetryingRequest. The Environment is read from the scope whose id is
 * KoinHolder.unauthedScope, not from the scope passed in, and its maxRetries and maxConnections
 * become the request's limits. The ServerApi, the main-qualified Scheduler and the Single
 * qualified as reloginSingle come from the given scope.
 */
package app.di

import app.core.ApiEnvironments
import app.core.HttpClientFactory
import app.core.KoinHolder
import app.core.RetryingRequest
import app.core.ServerApi
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BleDeviceSessionFactory : (Scope, ParametersHolder) -> RetryingRequest {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RetryingRequest {
        // getScope throws if no scope with the unauthedScope id has been created yet.
        return KoinHolder.koin()
            .getScope(KoinHolder.unauthedScope.value)
            .get<ApiEnvironments.Environment>(ApiEnvironments.Environment::class, null, null)
            .let {
                RetryingRequest(
                    scope.get(ServerApi::class, null, null),
                    scope.get(
                        Scheduler::class,
                        SchedulerQualifiers.mainQualifier,
                        null
                    ),
                    it.maxRetries,
                    it.maxConnections,
                    scope.get(Single::class, HttpClientFactory.reloginSingle, null)
                )
            }
    }
}
