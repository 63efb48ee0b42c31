package app.di

import app.core.AccountHolder
import app.core.AdminQueueHolder
import app.core.AdvertisementsHolder
import app.core.BoltStateController
import app.core.DataSource2
import app.core.DelayedRefreshController
import app.core.DelayedRelayTask
import app.core.DeviceIdentity
import app.core.DeviceListSession
import app.core.DeviceSettingsSession
import app.core.DeviceSetupController
import app.core.DeviceStateSession
import app.core.DeviceStateTracker
import app.core.DeviceStatesSyncTask
import app.core.DeviceStatusHolder
import app.core.FirmwareUpdateSession
import app.core.FirmwareUpdater
import app.core.HomePresenter
import app.core.HttpClientFactory
import app.core.InvitationListPresenter
import app.core.KeypadDfuHelper
import app.core.LocationsHolder
import app.core.MessagesHolder
import app.core.NfcTagsHolder
import app.core.OperationUpdater
import app.core.OwnedDevicesHolder
import app.core.PassesHolder
import app.core.PrefKeys
import app.core.ReplayingRepository
import app.core.SessionStateController
import app.core.StateObserver
import app.core.StateRelayController
import app.core.StreamCombiner
import app.core.TelemetryHolder
import app.core.ViewFinder
import co.evmeto.client.task.DownloadDfuFromServer
import co.evmeto.client.task.DownloadKeypadDfuFromServer
import io.reactivex.rxjava3.core.Single
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.dsl.ScopeDSL

/**
 * Adds every definition of this module through ViewFinder.addDefinition. The factory objects are
 * passed here, not called, so none of these types is built by this method.
 */
object KoinModuleDefinitions : (ScopeDSL) -> Unit {
    override fun invoke(module: ScopeDSL) {
        // Single::class is registered twice, here and just below, so the qualifier is the only
        // thing that separates the two. A lookup without HttpClientFactory.reloginSingle does not
        // reach this one. The class carries no type argument, so the element type of the Single
        // plays no part in matching.
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                Single::class,
                HttpClientFactory.reloginSingle,
                ReloginSingleFactory.INSTANCE,
                Kind.Single,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        // This is the second Single::class definition, found only with PrefKeys.ACCOUNT_TOKEN_KEY.
        // The two qualifiers must stay distinct, or both definitions would share one type and key.
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                Single::class,
                PrefKeys.ACCOUNT_TOKEN_KEY,
                FirstItemSingleFactory.INSTANCE,
                Kind.Single,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        // From here to DeviceBoltViewModel, each definition is Kind.Single. One instance per scope
        // is reused for every later request, so any state it holds is shared by all its users. The
        // qualifier is null, so each class may have only one such definition. The empty secondary
        // type list means each can be looked up only by the class named here, not by a supertype
        // or interface.
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                ReplayingRepository::class,
                null,
                BackgroundSyncFactory.INSTANCE,
                Kind.Single,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                ApiClient::class,
                null,
                DataServiceFactory.instance,
                Kind.Single,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                AccountHolder::class,
                null,
                SecondaryStorageFactory.INSTANCE,
                Kind.Single,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                DeviceStateTracker::class,
                null,
                ConnectionManagerFactory.INSTANCE,
                Kind.Single,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                AdminQueueHolder::class,
                null,
                ProxyFactory.INSTANCE,
                Kind.Single,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                DelayedRefreshController::class,
                null,
                ServiceBundleFactory.INSTANCE,
                Kind.Single,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                DeviceListSession::class,
                null,
                StartableServiceFactory.INSTANCE,
                Kind.Single,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                DeviceSetupController::class,
                null,
                SyncServiceFactory.INSTANCE,
                Kind.Single,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                AdvertisementsHolder::class,
                null,
                StorageFactory.INSTANCE,
                Kind.Single,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                RelayStore::class,
                null,
                SchedulerBoundServiceFactory.INSTANCE,
                Kind.Single,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                InvitationListPresenter::class,
                null,
                RepositoryFactory2.INSTANCE,
                Kind.Single,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                DeviceStateSession::class,
                null,
                SchedulerServiceFactory.INSTANCE,
                Kind.Single,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                NfcTagsHolder::class,
                null,
                OwnerWrapperFactory.instance,
                Kind.Single,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        // LocationsHolder depends on the DataSource3 qualified by provideLocationsKey(), as shown
        // in CacheWrapperFactory2. As a single, it keeps the DataSource3 it received when first
        // built.
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                LocationsHolder::class,
                null,
                CacheWrapperFactory2,
                Kind.Single,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                MessagesHolder::class,
                null,
                SimpleServiceFactory2.INSTANCE,
                Kind.Single,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                OwnedDevicesHolder::class,
                null,
                ProfileDefinition.INSTANCE,
                Kind.Single,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                StateRelayController::class,
                null,
                SyncServiceFactory3.INSTANCE,
                Kind.Single,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                DeviceStatusHolder::class,
                null,
                ScheduleServiceFactory.INSTANCE,
                Kind.Single,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                PassesHolder::class,
                null,
                RepositoryFactory3.INSTANCE,
                Kind.Single,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                DeviceSessionRegistry::class,
                null,
                DeviceSessionFactory3.instance,
                Kind.Single,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                DelayedRelayTask::class,
                null,
                ManagerFactory.INSTANCE,
                Kind.Single,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                TelemetryHolder::class,
                null,
                ClientFactory.INSTANCE,
                Kind.Single,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                ScopedSessionRegistry::class,
                null,
                SessionFactory3.INSTANCE,
                Kind.Single,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        // From here on, every definition except the qualified Map is Kind.Factory. Each request
        // runs the factory again and returns a new instance, so nothing is kept between requests.
        // A single that takes one of these keeps the instance it got when it was built.
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                DeviceBoltViewModel::class,
                null,
                ValueLookup.INSTANCE,
                Kind.Factory,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                DeviceInfoViewModel::class,
                null,
                SessionHolderFactory.INSTANCE,
                Kind.Factory,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                AdminQueueSyncer::class,
                null,
                ControllerFactory.instance,
                Kind.Factory,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                DeviceSession::class,
                null,
                DeviceSessionDefinition.INSTANCE,
                Kind.Factory,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                BoltStateController::class,
                null,
                ObservableServiceFactory.instance,
                Kind.Factory,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                DeviceStatesSyncTask::class,
                null,
                DeviceServiceFactory.INSTANCE,
                Kind.Factory,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                DeviceIdentity::class,
                null,
                StringKeyedServiceFactory.INSTANCE,
                Kind.Factory,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                DeviceSettingsSession::class,
                null,
                ParamsFactory.INSTANCE,
                Kind.Factory,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                SchedulerBoundService::class,
                null,
                SchedulerBoundServiceFactory2.INSTANCE,
                Kind.Factory,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                FirmwareUpdateSession::class,
                null,
                SchedulerBoundFactory.INSTANCE,
                Kind.Factory,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        // DeviceProxy needs its three parameters on every request, because
        // ObservableServiceFactory3 reads them at indices 0, 1 and 2. Being a factory, each
        // request builds a proxy from the parameters given with that request.
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                DeviceProxy::class,
                null,
                ObservableServiceFactory3,
                Kind.Factory,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                StreamCombiner::class,
                null,
                CombinedServiceFactory.INSTANCE,
                Kind.Factory,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                OperationUpdater::class,
                null,
                SyncDefinition2.INSTANCE,
                Kind.Factory,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                SessionStateController::class,
                null,
                ObservableServiceFactory4.INSTANCE,
                Kind.Factory,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                StateObserver::class,
                null,
                DeviceRepositoryFactory2.INSTANCE,
                Kind.Factory,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                HomePresenter::class,
                null,
                DeviceScopeFactory.INSTANCE,
                Kind.Factory,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                FirmwareUpdater::class,
                null,
                PassSyncFactory.INSTANCE,
                Kind.Factory,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                KeypadDfuHelper::class,
                null,
                DfuTaskFactory.instance,
                Kind.Factory,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                ProgressTracker::class,
                null,
                RxSchedulerFactory.INSTANCE,
                Kind.Factory,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                DownloadDfuFromServer::class,
                null,
                DfuDownloaderFactory.INSTANCE,
                Kind.Factory,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                DownloadKeypadDfuFromServer::class,
                null,
                DfuDownloadFactory.INSTANCE,
                Kind.Factory,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                DfuUpdater::class,
                null,
                TransportFactory.instance,
                Kind.Factory,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                DfuRequest::class,
                null,
                SecureChannelDefinition.INSTANCE,
                Kind.Factory,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        // Unlike its neighbours, this is a single, found only with
        // PreferenceKeys.deviceProxyCallbackMap(). Every request with that qualifier gets the same
        // map instance. Map::class has no type arguments, so a second Map definition could be told
        // apart only by its qualifier.
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                Map::class,
                PreferenceKeys.deviceProxyCallbackMap(),
                EmptyMapFactory.INSTANCE,
                Kind.Single,
                emptyList(),
                jr.b_2(false, false)
            )
        )
        // DataSource2 is a factory, so each request yields a new instance rather than one shared
        // copy. A single that takes it keeps its own instance.
        ViewFinder.addDefinition(
            module.b, BeanDefinition(
                module.a,
                DataSource2::class,
                null,
                CachedSessionFactory.instance,
                Kind.Factory,
                emptyList(),
                jr.b_2(false, false)
            )
        )
    }
}
