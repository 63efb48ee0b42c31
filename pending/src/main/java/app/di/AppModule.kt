/*
 * Registers eight bean definitions into the scope that is passed in, each pairing a class with a
 * factory object and a Koin kind. Every definition uses the scope's own qualifier, no named
 * qualifier and no secondary types, and each goes through addDefinition into that scope's module.
 * Six are singletons, so Koin builds each once per scope and reuses it. PublishRelayController and
 * ZalveRenDevice are factories, so each lookup of them builds a new instance.
 */
package app.di

import app.core.DfuController
import app.core.PublishRelayController
import app.core.RequestQueuePresenter
import app.core.ResultRelayController
import app.core.RelayController
import app.core.PairingController
import co.evmeto.sdk.ZalveRenDevice
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.dsl.ScopeDSL

/**
 * Takes the ScopeDSL as a plain parameter (it) rather than as a receiver, so the caller must pass
 * the scope in. Its only effect is the definitions it adds to it.module.
 */
val AppModule : (ScopeDSL) -> Unit = {
    BeanDefinition(
        it.scopeQualifier,
        PairingController::class,
        null,
        SyncManagerDefinition,
        Kind.Singleton,
        emptyList())
    .let { xs -> addDefinition(module = it.module, definition = xs) }


    BeanDefinition(
        it.scopeQualifier,
        DeviceConnectionViewModel::class,
        null,
        SessionRepositoryFactory,
        Kind.Singleton,
        emptyList())
    .let { xs -> addDefinition(module = it.module, definition = xs) }

    BeanDefinition(
        it.scopeQualifier,
        RequestQueuePresenter::class,
        null,
        ServiceFactory3,
        Kind.Singleton,
        emptyList())
    .let { xs -> addDefinition(module = it.module, definition = xs) }

    BeanDefinition(
        it.scopeQualifier,
        PublishRelayController::class,
        null,
        ServiceFactory4,
        Kind.Factory,
        emptyList())
    .let { xs -> addDefinition(module = it.module, definition = xs) }


    BeanDefinition(
        it.scopeQualifier,
        DfuController::class,
        null,
        DownloadDfuFactory,
        Kind.Singleton,
        emptyList())
    .let { xs -> addDefinition(module = it.module, definition = xs) }


    BeanDefinition(
        it.scopeQualifier,
        ZalveRenDevice::class,
        null,
        ZalveRenDeviceFactory,
        Kind.Factory,
        emptyList())
    .let { xs -> addDefinition(module = it.module, definition = xs) }

    BeanDefinition(
        it.scopeQualifier,
        RelayController::class,
        null,
        SessionManagerFactory,
        Kind.Singleton,
        emptyList())
    .let { xs -> addDefinition(module = it.module, definition = xs) }


    BeanDefinition(
        it.scopeQualifier,
        ResultRelayController::class,
        null,
        ReaderSessionFactory,
        Kind.Singleton,
        emptyList())
    .let { xs -> addDefinition(module = it.module, definition = xs) }

}
