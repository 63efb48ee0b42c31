/*
 * Creates the SessionListener service interface through HttpClientFactory. It uses the scope's
 * named OkHttpClient, the base URL from CertificatePins and the io-qualified scheduler.
 */
package app.di

import app.core.CertificatePins
import app.core.HttpClientFactory
import app.core.SessionListener
import io.reactivex.rxjava3.core.Scheduler
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceClientFactory : (Scope, ParametersHolder) -> SessionListener {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): SessionListener {
        val httpClient = scope.get<OkHttpClient>(HttpClientFactory.httpClient)
        val baseUrl = CertificatePins.baseUrl
        // toHttpUrl throws IllegalArgumentException if the base URL is not a well-formed http or
        // https URL.
        val baseHttpUrl = baseUrl.toHttpUrl()
        return HttpClientFactory.createHttpClient(
            httpClient,
            baseHttpUrl,
            scope.get<Scheduler>(SchedulerQualifiers.ioQualifier)
        ).create(SessionListener::class.java)
    }
}
