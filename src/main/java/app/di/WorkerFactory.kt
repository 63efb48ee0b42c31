/*
 * Koin definition that passes the scope's levelUnauthedHttpClient, levelHttpUrl and io-scheduler
 * values to HttpClientFactory.createHttpClient, then creates an AccountApi implementation from the
 * result.
 */
package app.di

import app.core.AccountApi
import app.core.HttpClientFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WorkerFactory : Function2<Scope, ParametersHolder, AccountApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AccountApi {
        return HttpClientFactory.createHttpClient(
            p1.get(qualifier = HttpClientFactory.levelUnauthedHttpClient),
            p1.get(qualifier = HttpClientFactory.levelHttpUrl),
            p1.get(qualifier = SchedulerQualifiers.ioQualifier)
        ).create(AccountApi::class.java)
    }
}
