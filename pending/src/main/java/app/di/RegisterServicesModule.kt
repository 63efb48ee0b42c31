package app.di

import app.core.ConnectionStateObserver
import app.core.CombinedStateController
import app.core.ReactiveStoreContainer
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.dsl.ScopeDSL

/**
 * Registers seven definitions. ReactiveStoreContainer is Kind.Singleton, one shared instance. The
 * other six are Kind.Factory, built anew on every lookup.
 */
val RegisterServicesModule: (ScopeDSL) -> Unit = { scope ->
    val beanDefinition = BeanDefinition<ReactiveStoreContainer>(
        scope.scopeQualifier,
        ReactiveStoreContainer::class,
        null,
        AuthTokenFactory,
        Kind.Singleton,
        emptyList(),
    )
    addDefinition(scope.module, beanDefinition)
    val beanDefinition2 = BeanDefinition<DeviceController>(
        scope.scopeQualifier,
        DeviceController::class,
        null,
        DeviceProvider,
        Kind.Factory,
        emptyList(),
    )
    addDefinition(scope.module, beanDefinition2)
    val beanDefinition3 = BeanDefinition<FirmwareSession>(
        scope.scopeQualifier,
        FirmwareSession::class,
        null,
        SyncServiceFactory2,
        Kind.Factory,
        emptyList(),
    )
    addDefinition(scope.module, beanDefinition3)
    val beanDefinition4 = BeanDefinition<ConnectionStateObserver>(
        scope.scopeQualifier,
        ConnectionStateObserver::class,
        null,
        ObservableServiceFactory2,
        Kind.Factory,
        emptyList(),
    )
    addDefinition(scope.module, beanDefinition4)
    val beanDefinition5 = BeanDefinition<RequestGate>(
        scope.scopeQualifier,
        RequestGate::class,
        null,
        StringSchedulerFactory,
        Kind.Factory,
        emptyList(),
    )
    addDefinition(scope.module, beanDefinition5)
    val beanDefinition6 = BeanDefinition<CombinedStateController>(
        scope.scopeQualifier,
        CombinedStateController::class,
        null,
        ScanRepositoryFactory,
        Kind.Factory,
        emptyList(),
    )
    addDefinition(scope.module, beanDefinition6)
    val beanDefinition7 = BeanDefinition<DeviceViewModel>(
        scope.scopeQualifier,
        DeviceViewModel::class,
        null,
        ScopedServiceFactory2,
        Kind.Factory,
        emptyList(),
    )
    addDefinition(scope.module, beanDefinition7)
}
