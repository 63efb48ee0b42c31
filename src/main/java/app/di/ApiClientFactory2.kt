/*
 * Koin definition for UrlFetchApi. It takes the scope's shared OkHttpClient and io-qualified
 * Scheduler and pairs them with a fixed base URL. HttpClientFactory.createHttpClient turns these
 * into the object whose create() returns the API implementation.
 */
package app.di

import app.core.HttpClientFactory
import app.core.UrlFetchApi
import io.reactivex.rxjava3.core.Scheduler
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApiClientFactory2 : Function2<Scope, ParametersHolder, UrlFetchApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UrlFetchApi {
        val client = scope.get<OkHttpClient>(HttpClientFactory.httpClient)
        // toHttpUrl throws IllegalArgumentException for a string that is not a valid http or https
        // URL, so a bad base URL fails when this definition is resolved.
        val client2 = "https://example.com".toHttpUrl()
        val ioScheduler = scope.get<Scheduler>(SchedulerQualifiers.ioQualifier)
        return HttpClientFactory.createHttpClient(
            client,
            client2,
            ioScheduler
        ).create(UrlFetchApi::class.java)
    }

}
