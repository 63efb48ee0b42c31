package app.di

import app.core.DfuController
import app.core.PublishRelayController
import app.core.RequestQueuePresenter
import app.core.ResultRelayController
import app.core.RelayController
import app.core.SyncManager
import app.core.ViewFinder
import co.evmeto.sdk.ZalveRenDevice
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.dsl.ScopeDSL

/**
 * Each type is registered without a qualifier. Single definitions share one instance for the
 * module.
 */
val AppModule : (ScopeDSL) -> Unit = {
    BeanDefinition(
        it.a,
        SyncManager::class,
        null,
        SyncManagerDefinition,
        Kind.Single,
        emptyList(),
        jr.b_2(false, false))
    .let { xs -> ViewFinder.addDefinition(module = it.b, definition = xs) }


    BeanDefinition(
        it.a,
        SessionRepository::class,
        null,
        SessionRepositoryFactory,
        Kind.Single,
        emptyList(),
        jr.b_2(false, false))
    .let { xs -> ViewFinder.addDefinition(module = it.b, definition = xs) }

    BeanDefinition(
        it.a,
        RequestQueuePresenter::class,
        null,
        ServiceFactory3,
        Kind.Single,
        emptyList(),
        jr.b_2(false, false))
    .let { xs -> ViewFinder.addDefinition(module = it.b, definition = xs) }

    BeanDefinition(
        it.a,
        PublishRelayController::class,
        null,
        ServiceFactory4,
        Kind.Factory,
        emptyList(),
        jr.b_2(false, false))
    .let { xs -> ViewFinder.addDefinition(module = it.b, definition = xs) }


    BeanDefinition(
        it.a,
        DfuController::class,
        null,
        DownloadDfuFactory,
        Kind.Single,
        emptyList(),
        jr.b_2(false, false))
    .let { xs -> ViewFinder.addDefinition(module = it.b, definition = xs) }


    BeanDefinition(
        it.a,
        ZalveRenDevice::class,
        null,
        ZalveRenDeviceFactory,
        Kind.Factory,
        emptyList(),
        jr.b_2(false, false))
    .let { xs -> ViewFinder.addDefinition(module = it.b, definition = xs) }

    BeanDefinition(
        it.a,
        RelayController::class,
        null,
        SessionManagerFactory,
        Kind.Single,
        emptyList(),
        jr.b_2(false, false))
    .let { xs -> ViewFinder.addDefinition(module = it.b, definition = xs) }


    BeanDefinition(
        it.a,
        ResultRelayController::class,
        null,
        ReaderSessionFactory,
        Kind.Single,
        emptyList(),
        jr.b_2(false, false))
    .let { xs -> ViewFinder.addDefinition(module = it.b, definition = xs) }

}
