package app.di

import app.core.HttpClientLifecycle
import app.core.NetworkQualifiers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HttpClientFactory : Function2<Scope, ParametersHolder, HttpClientLifecycle> {
    override fun invoke(scope: Scope, params: ParametersHolder): HttpClientLifecycle {
        // The cache is looked up under the authed qualifier, not the unqualified binding.
        var qualifier = NetworkQualifiers.authedHttpCache
        var cache = scope.get(okhttp3.a_2::class, qualifier, null) as okhttp3.a_2
        return HttpClientLifecycle(cache = cache)
    }
}
