/*
 * Builds an OkHttpClient whose connect and read timeouts, in seconds, come from the scope's API
 * environment, and whose requests pass through a UserAgentInterceptor given the base URL.
 */
package app.di

import app.core.ApiEnvironments
import app.core.UserAgentInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HttpClientFactory3(val baseUrl: String) : Function2<Scope, ParametersHolder, OkHttpClient> {
    override fun invoke(p1: Scope, p2: ParametersHolder): OkHttpClient {
        val environment: ApiEnvironments.Environment =
            p1.get(ApiEnvironments.Environment::class, null, null)
        val builder = OkHttpClient.Builder().apply {
            // In OkHttp a value of 0 means no timeout.
            connectTimeout(environment.connectTimeout, TimeUnit.SECONDS)
            readTimeout(environment.readTimeout, TimeUnit.SECONDS)
            addInterceptor(UserAgentInterceptor(baseUrl))
        }
        return builder.build()
    }
}
