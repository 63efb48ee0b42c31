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
        var a1 = BeanDefinition(module.a, Observable::class, HttpClientFactory.productsObservable, ProductsDefinition, Kind.Single, emptyList(), jr.b_2(false, false))
        a.qd_2.o(module.b, a1)
        val marker = BeanDefinition(module.a, Marker2::class, null, SimpleServiceFactory, Kind.Single, emptyList(), jr.b_2(false, false))
        a.qd_2.o(module.b, marker)
        // also bind the definition under these types
        marker.secondaryTypes = marker.secondaryTypes + arrayOf(ServiceBinding::class, StateBinding::class)
        a.qd_2.o(module.b, BeanDefinition(module.a, ActivitySessionStore::class, null, SyncManagerFactory, Kind.Single, emptyList(), jr.b_2(false, false)))
        var c = BeanDefinition(module.a, Log::class, null, ObserverFactory, Kind.Single, emptyList(), jr.b_2(false, false))
        a.qd_2.o(module.b, c)
        val viewModelDefinition = BeanDefinition(module.a, MainViewModelOrBuilder::class, null, DeviceRepositoryFactory, Kind.Single, emptyList(), jr.b_2(false, false))
        a.qd_2.o(module.b, viewModelDefinition)
        a.qd_2.o(module.b, BeanDefinition(module.a, Marker1::class, null, CoordinatorFactory, Kind.Single, emptyList(), jr.b_2(false, false)))
        a.qd_2.o(module.b, BeanDefinition(module.a, SwitchHolder::class, null, ControllerFactory2, Kind.Single, emptyList(), jr.b_2(false, false)))
        // LoginViewModel is a Kind.Single as well, so every lookup shares one instance rather than
        // getting one per screen.
        val loginDefinition = BeanDefinition(module.a, LoginViewModel::class, null, AdminSessionFactory, Kind.Single, emptyList(), jr.b_2(false, false))
        a.qd_2.o(module.b, loginDefinition)
    }

}
