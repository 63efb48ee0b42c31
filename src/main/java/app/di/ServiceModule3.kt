/*
 * Registers the networking singletons in the given Koin scope, each built by a factory: the
 * selected environment, a qualified server HttpUrl, an unauthenticated OkHttpClient,
 * SessionListener, UrlFetchApi, RetryingSingleFactory, AccountApi, AccountRecoveryApi and
 * DataSourceHolder. AccountApi is the gateway type AccountRecoveryApi takes, and PagerFactory
 * builds the AccountRecoveryApi.
 */
package app.di

import app.core.AccountApi
import app.core.ApiEnvironments
import app.core.DataSourceHolder
import app.core.HttpClientFactory
import app.core.RetryingSingleFactory
import app.core.SessionListener
import app.core.UrlFetchApi
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.dsl.ScopeDSL

object ServiceModule3 : (ScopeDSL) -> Unit {
    override fun invoke(module: ScopeDSL) {
        addDefinition(module.module, BeanDefinition(module.scopeQualifier, ApiEnvironments.Environment::class, null, SelectedItemFactory, Kind.Singleton, emptyList()))
        // Qualified by HttpClientFactory.levelHttpUrl, so looking up HttpUrl by type alone does
        // not find this definition.
        var definition = BeanDefinition(module.scopeQualifier, HttpUrl::class, HttpClientFactory.levelHttpUrl, ServerUrlFactory, Kind.Singleton, emptyList())
        addDefinition(module.module, definition)
        // Qualified by levelUnauthedHttpClient, this is the only OkHttpClient registered here; an
        // unqualified OkHttpClient lookup misses it.
        val clientDefinition = BeanDefinition(module.scopeQualifier, OkHttpClient::class, HttpClientFactory.levelUnauthedHttpClient, CertificatePinnerFactory, Kind.Singleton, emptyList())
        addDefinition(module.module, clientDefinition)
        // The unqualified definitions from here on are resolved by type alone.
        addDefinition(module.module, BeanDefinition(module.scopeQualifier, SessionListener::class, null, ServiceClientFactory, Kind.Singleton, emptyList()))
        val urlFetchDefinition = BeanDefinition(module.scopeQualifier, UrlFetchApi::class, null, ApiClientFactory2, Kind.Singleton, emptyList())
        addDefinition(module.module, urlFetchDefinition)
        val retryingDefinition = BeanDefinition(module.scopeQualifier, RetryingSingleFactory::class, null, ServiceFactory2, Kind.Singleton, emptyList())
        addDefinition(module.module, retryingDefinition)
        val accountDefinition = BeanDefinition(module.scopeQualifier, AccountApi::class, null, WorkerFactory, Kind.Singleton, emptyList())
        addDefinition(module.module, accountDefinition)
        val recoveryDefinition = BeanDefinition(module.scopeQualifier, AccountRecoveryApi::class, null, PagerFactory, Kind.Singleton, emptyList())
        addDefinition(module.module, recoveryDefinition)
        // DataSourceHolder is qualified by googleTimeZoneService. Each lookup must name its qualifier.
        val c = BeanDefinition(module.scopeQualifier, DataSourceHolder::class, HttpClientFactory.googleTimeZoneService, ScopedServiceFactory, Kind.Singleton, emptyList())
        addDefinition(module.module, c)
    }

}
