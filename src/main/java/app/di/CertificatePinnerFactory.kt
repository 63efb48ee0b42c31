/*
 * Koin definition that returns the named base OkHttpClient. When the current environment sets a
 * certificate pinner, it returns a derived client with that pinner instead.
 */
package app.di

import app.core.ApiEnvironments
import app.core.HttpClientFactory
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CertificatePinnerFactory : (Scope, ParametersHolder) -> OkHttpClient {
  override operator fun invoke(scope: Scope, params: ParametersHolder): OkHttpClient {
    val environment = scope.get<ApiEnvironments.Environment>(ApiEnvironments.Environment::class, null, null)
    val certificatePinner = environment.certificatePinner

    // Derive a client with the environment's pinner when one is set, otherwise share the base client
    return if (certificatePinner != null) {
      // newBuilder() copies the base client's settings and shares its connection pool and
      // dispatcher, so the base client stays unpinned for other users.
      scope.get<OkHttpClient>(OkHttpClient::class, HttpClientFactory.httpClient, null)
        .newBuilder()
        .certificatePinner(certificatePinner)
        .build()
    } else {
      // The same base instance is returned, not a copy.
      scope.get<OkHttpClient>(OkHttpClient::class, HttpClientFactory.httpClient, null)
    }
  }
}
