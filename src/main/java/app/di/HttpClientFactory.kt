/*
 * Builds an HttpClientLifecycle around the OkHttp Cache held by the scope under the
 * authedHttpCache qualifier. That qualifier is fully qualified because it comes from app.core's
 * class of the same name.
 */
package app.di

import app.core.HttpClientLifecycle
import okhttp3.Cache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HttpClientFactory : Function2<Scope, ParametersHolder, HttpClientLifecycle> {
    override fun invoke(scope: Scope, params: ParametersHolder): HttpClientLifecycle {
        var qualifier = app.core.HttpClientFactory.authedHttpCache
        var cache = scope.get(Cache::class, qualifier, null) as Cache
        return HttpClientLifecycle(cache)
    }
}
