package app.di

import app.core.ActivitySessionStore
import app.core.HttpClientFactory
import app.core.Log
import app.core.LoginViewModel
import app.core.MainViewModelOrBuilder
import app.core.Marker1
import app.core.Marker2
import app.core.ServiceBinding
import app.core.StateBinding
import app.core.SwitchHolder
import io.reactivex.rxjava3.core.Observable
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.dsl.ScopeDSL

/**
 * Registers each binding as a Kind.Single definition: one instance per type and qualifier, reused
 * by every lookup.
 */
object DataModule : (ScopeDSL) -> Unit {
    override fun invoke(module: ScopeDSL) {
        // Bound as a raw Observable. The productsObservable qualifier is what tells this binding
        // apart, so lookups must pass it.
        var a1 = BeanDefinition(module.scopeQualifier, Observable::class, HttpClientFactory.productsObservable, ProductsDefinition, Kind.Singleton, emptyList())
        addDefinition(module.module, a1)
        val marker = BeanDefinition(module.scopeQualifier, Marker2::class, null, SimpleServiceFactory, Kind.Singleton, emptyList())
        addDefinition(module.module, marker)
        // also bind the definition under these types
        marker.secondaryTypes = marker.secondaryTypes + arrayOf(ServiceBinding::class, StateBinding::class)
        addDefinition(module.module, BeanDefinition(module.scopeQualifier, ActivitySessionStore::class, null, SyncManagerFactory, Kind.Singleton, emptyList()))
        var c = BeanDefinition(module.scopeQualifier, Log::class, null, ObserverFactory, Kind.Singleton, emptyList())
        addDefinition(module.module, c)
        val viewModelDefinition = BeanDefinition(module.scopeQualifier, MainViewModelOrBuilder::class, null, DeviceRepositoryFactory, Kind.Singleton, emptyList())
        addDefinition(module.module, viewModelDefinition)
        addDefinition(module.module, BeanDefinition(module.scopeQualifier, Marker1::class, null, CoordinatorFactory, Kind.Singleton, emptyList()))
        addDefinition(module.module, BeanDefinition(module.scopeQualifier, SwitchHolder::class, null, ControllerFactory2, Kind.Singleton, emptyList()))
        // LoginViewModel is a Kind.Single as well, so every lookup shares one instance rather than
        // getting one per screen.
        val loginDefinition = BeanDefinition(module.scopeQualifier, LoginViewModel::class, null, AdminSessionFactory, Kind.Singleton, emptyList())
        addDefinition(module.module, loginDefinition)
    }

}
