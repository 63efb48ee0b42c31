/*
 * Resolves the API base URL for the current Environment. For Custom, it loads the saved preference
 * and falls back to the environment's own base URL when the saved text does not parse. Every other
 * environment uses its base URL directly.
 */
package app.di

import app.core.ApiEnvironments.Environment
import app.core.HttpClientFactory
import app.core.PreferenceRelay
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServerUrlFactory : (Scope, ParametersHolder) -> HttpUrl {
  override fun invoke(scope: Scope, parameters: ParametersHolder): HttpUrl {
    val environment = scope.get<Environment>()
    return when (environment) {
      Environment.Custom -> scope.get<PreferenceRelay>(HttpClientFactory.customServerBaseUrlPref).load().let { savedUrl ->
        savedUrl.toHttpUrlOrNull() ?: environment.baseUrl.toHttpUrl()
      }
      else -> environment.baseUrl.toHttpUrl()
    }
  }
}
