package app.di

import app.core.ConnectionStateObserver
import app.core.CombinedStateController
import app.core.ReactiveStoreContainer
import app.core.ViewFinder
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.dsl.ScopeDSL

/**
 * Registers seven definitions. ReactiveStoreContainer is Kind.Single, one shared instance. The
 * other six are Kind.Factory, built anew on every lookup.
 */
val RegisterServicesModule: (ScopeDSL) -> Unit = { scope ->
    val definitionOptions = jr.b_2(false, false)
    val beanDefinition = BeanDefinition<ReactiveStoreContainer>(
        scope.a,
        ReactiveStoreContainer::class,
        null,
        AuthTokenFactory,
        Kind.Single,
        emptyList(),
        definitionOptions,
    )
    ViewFinder.addDefinition(scope.b, beanDefinition)
    val definitionOptions2 = jr.b_2(false, false)
    val beanDefinition2 = BeanDefinition<DeviceController>(
        scope.a,
        DeviceController::class,
        null,
        DeviceProvider,
        Kind.Factory,
        emptyList(),
        definitionOptions2,
    )
    ViewFinder.addDefinition(scope.b, beanDefinition2)
    val definitionOptions3 = jr.b_2(false, false)
    val beanDefinition3 = BeanDefinition<FirmwareSession>(
        scope.a,
        FirmwareSession::class,
        null,
        SyncServiceFactory2,
        Kind.Factory,
        emptyList(),
        definitionOptions3,
    )
    ViewFinder.addDefinition(scope.b, beanDefinition3)
    val definitionOptions4 = jr.b_2(false, false)
    val beanDefinition4 = BeanDefinition<ConnectionStateObserver>(
        scope.a,
        ConnectionStateObserver::class,
        null,
        ObservableServiceFactory2,
        Kind.Factory,
        emptyList(),
        definitionOptions4,
    )
    ViewFinder.addDefinition(scope.b, beanDefinition4)
    val definitionOptions5 = jr.b_2(false, false)
    val beanDefinition5 = BeanDefinition<RequestGate>(
        scope.a,
        RequestGate::class,
        null,
        StringSchedulerFactory,
        Kind.Factory,
        emptyList(),
        definitionOptions5,
    )
    ViewFinder.addDefinition(scope.b, beanDefinition5)
    val definitionOptions6 = jr.b_2(false, false)
    val beanDefinition6 = BeanDefinition<CombinedStateController>(
        scope.a,
        CombinedStateController::class,
        null,
        ScanRepositoryFactory,
        Kind.Factory,
        emptyList(),
        definitionOptions6,
    )
    ViewFinder.addDefinition(scope.b, beanDefinition6)
    val definitionOptions7 = jr.b_2(false, false)
    val beanDefinition7 = BeanDefinition<DeviceViewModel>(
        scope.a,
        DeviceViewModel::class,
        null,
        ScopedServiceFactory2,
        Kind.Factory,
        emptyList(),
        definitionOptions7,
    )
    ViewFinder.addDefinition(scope.b, beanDefinition7)
}
