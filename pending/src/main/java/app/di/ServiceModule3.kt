package app.di

import app.core.AccountApi
import app.core.DataSourceHolder
import app.core.HttpClientFactory
import app.core.MediaRepository
import app.core.RetryingSingleFactory
import app.core.Selection
import app.core.SessionHolder2
import app.core.SessionListener
import app.core.StateValue
import app.core.UrlFetchApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.dsl.ScopeDSL

/**
 * Every binding here is a Kind.Single definition, so each type and qualifier pair resolves to one
 * shared instance that is reused once created.
 */
object ServiceModule3 : (ScopeDSL) -> Unit {
    override fun invoke(module: ScopeDSL) {
        a.qd_2.o(module.b, BeanDefinition(module.a, Selection.Item::class, null, SelectedItemFactory, Kind.Single, emptyList(), jr.b_2(false, false)))
        a.qd_2.o(module.b, BeanDefinition(module.a, StateValue::class, null, StateValueProvider, Kind.Single, emptyList(), jr.b_2(false, false)))
        // Bound under the HttpClientFactory.levelHttpUrl qualifier, so a lookup of this type
        // without that qualifier does not match this definition.
        var definition = BeanDefinition(module.a, lq.p_2::class, HttpClientFactory.levelHttpUrl, ServerUrlFactory, Kind.Single, emptyList(), jr.b_2(false, false))
        a.qd_2.o(module.b, definition)
        // Bound under HttpClientFactory.levelUnauthedHttpClient. Callers must ask for that
        // qualifier to get the client this factory builds.
        val clientDefinition = BeanDefinition(module.a, lq.t_2::class, HttpClientFactory.levelUnauthedHttpClient, CertificatePinnerFactory, Kind.Single, emptyList(), jr.b_2(false, false))
        a.qd_2.o(module.b, clientDefinition)
        a.qd_2.o(module.b, BeanDefinition(module.a, MediaRepository::class, null, VersionApiFactory, Kind.Single, emptyList(), jr.b_2(false, false)))
        a.qd_2.o(module.b, BeanDefinition(module.a, SessionListener::class, null, ServiceClientFactory, Kind.Single, emptyList(), jr.b_2(false, false)))
        val urlFetchDefinition = BeanDefinition(module.a, UrlFetchApi::class, null, ApiClientFactory2, Kind.Single, emptyList(), jr.b_2(false, false))
        a.qd_2.o(module.b, urlFetchDefinition)
        val accountDefinition = BeanDefinition(module.a, AccountApi::class, null, WorkerFactory, Kind.Single, emptyList(), jr.b_2(false, false))
        a.qd_2.o(module.b, accountDefinition)
        val retryingDefinition = BeanDefinition(module.a, RetryingSingleFactory::class, null, ServiceFactory2, Kind.Single, emptyList(), jr.b_2(false, false))
        a.qd_2.o(module.b, retryingDefinition)
        val recoveryDefinition = BeanDefinition(module.a, AccountRecoveryApi::class, null, PagerFactory, Kind.Single, emptyList(), jr.b_2(false, false))
        a.qd_2.o(module.b, recoveryDefinition)
        // SessionHolder2 and DataSourceHolder are qualified by googlePlacesService and
        // googleTimeZoneService. Each lookup must name its qualifier.
        a.qd_2.o(module.b, BeanDefinition(module.a, SessionHolder2::class, HttpClientFactory.googlePlacesService, SyncDefinition, Kind.Single, emptyList(), jr.b_2(false, false)))
        val c = BeanDefinition(module.a, DataSourceHolder::class, HttpClientFactory.googleTimeZoneService, ScopedServiceFactory, Kind.Single, emptyList(), jr.b_2(false, false))
        a.qd_2.o(module.b, c)
    }

}
