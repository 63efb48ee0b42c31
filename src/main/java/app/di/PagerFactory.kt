/*
 * Builds AccountRecoveryApi for Koin from the scope's AccountApi and main-thread scheduler. The
 * retry and connection limits are read from the current ApiEnvironments.Environment when the
 * definition runs.
 */
package app.di

import app.core.AccountApi
import app.core.ApiEnvironments
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for [AccountRecoveryApi].
 */
internal object PagerFactory : (Scope, ParametersHolder) -> AccountRecoveryApi {
    override fun invoke(p1: Scope, p2: ParametersHolder): AccountRecoveryApi {
        val scope = p1
        val environment = scope.get<ApiEnvironments.Environment>()
        return AccountRecoveryApi(
            scope.get<AccountApi>(),
            scope.get<Scheduler>(qualifier = SchedulerQualifiers.mainQualifier),
            environment.maxRetries,
            environment.maxConnections,
        )
    }
}
