/*
 * Registers the definitions of one Koin scope: invoke takes that scope's ScopeDSL and, for each
 * type, builds a BeanDefinition from the scope qualifier, the type's class, an optional qualifier,
 * a factory object and a kind, then passes it with module.module to addDefinition. Of the 50
 * entries, 26 use Kind.Singleton and 24 use Kind.Factory, and only the two Single entries and the
 * Map entry carry a qualifier. Callers of DeviceProxy must pass three parameters.
 * ObservableServiceFactory3 takes its view model from those parameters, not from the
 * DeviceBoltViewModel factory registered here.
 */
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
    /**
     * Each call appends the same 50 definitions to module.module, so calling it twice on one
     * module repeats every class and qualifier pair, and addDefinition decides what happens then.
     * The order of this list sets no construction order, because each factory resolves its own
     * dependencies when it runs.
     */
    override fun invoke(module: ScopeDSL) {
        // Single::class is registered twice, here and just below, so the qualifier is the only
        // thing that separates the two. A lookup without HttpClientFactory.reloginSingle does not
        // reach this one. The class carries no type argument, so the element type of the Single
        // plays no part in matching.
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                Single::class,
                HttpClientFactory.reloginSingle,
                StateSingleProvider,
                Kind.Singleton,
                emptyList()
            )
        )
        // This is the second Single::class definition, found only with PrefKeys.ACCOUNT_TOKEN_KEY.
        // The two qualifiers must stay distinct, or both definitions would share one type and key.
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                Single::class,
                PrefKeys.ACCOUNT_TOKEN_KEY,
                FirstItemSingleFactory,
                Kind.Singleton,
                emptyList()
            )
        )
        // From here to DeviceBoltViewModel, each definition is Kind.Single. One instance per scope
        // is reused for every later request, so any state it holds is shared by all its users. The
        // qualifier is null, so each class may have only one such definition. The empty secondary
        // type list means each can be looked up only by the class named here, not by a supertype
        // or interface.
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                ReplayingRepository::class,
                null,
                BackgroundSyncFactory,
                Kind.Singleton,
                emptyList()
            )
        )
        // DeviceRepository comes from DataServiceFactory. Throughout this list a factory's name
        // does not match the type it builds, so find a type's builder by the class argument, never
        // by the factory's name.
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                DeviceRepository::class,
                null,
                DataServiceFactory,
                Kind.Singleton,
                emptyList()
            )
        )
        // A single is built on its first request, not here, so an exception thrown inside
        // SecondaryStorageFactory shows up at the first lookup of AccountHolder, not when this
        // module is loaded.
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                AccountHolder::class,
                null,
                SecondaryStorageFactory,
                Kind.Singleton,
                emptyList()
            )
        )
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                DeviceStateTracker::class,
                null,
                ConnectionManagerFactory,
                Kind.Singleton,
                emptyList()
            )
        )
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                AdminQueueHolder::class,
                null,
                ProxyFactory,
                Kind.Singleton,
                emptyList()
            )
        )
        // If callers pass parameters when they request a single such as DelayedRefreshController,
        // only the first request's parameters reach ServiceBundleFactory; later requests get the
        // stored instance and their parameters go unused.
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                DelayedRefreshController::class,
                null,
                ServiceBundleFactory,
                Kind.Singleton,
                emptyList()
            )
        )
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                DeviceListSession::class,
                null,
                StartableServiceFactory,
                Kind.Singleton,
                emptyList()
            )
        )
        // syncServiceFactory is a lower-case value rather than an object name, yet it fills the
        // same slot, so it must have the same function type as the other factory objects for this
        // call to compile.
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                DeviceSetupController::class,
                null,
                syncServiceFactory,
                Kind.Singleton,
                emptyList()
            )
        )
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                AdvertisementsHolder::class,
                null,
                StorageFactory,
                Kind.Singleton,
                emptyList()
            )
        )
        // RelayStore is built by SchedulerBoundServiceFactory, while SchedulerBoundService itself
        // is built further down by SchedulerBoundServiceFactory2 as a factory, so the two numbered
        // objects are not interchangeable.
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                RelayStore::class,
                null,
                SchedulerBoundServiceFactory,
                Kind.Singleton,
                emptyList()
            )
        )
        // InvitationListPresenter is a single while HomePresenter below is a factory, so repeated
        // requests return the same invitation presenter but a new home presenter each time.
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                InvitationListPresenter::class,
                null,
                RepositoryFactory2,
                Kind.Singleton,
                emptyList()
            )
        )
        // DeviceStateSession is reused once built, whereas DeviceSession and DeviceSettingsSession
        // below are rebuilt on every request, so these three do not share a lifetime even though
        // they sit in the same scope.
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                DeviceStateSession::class,
                null,
                SchedulerServiceFactory,
                Kind.Singleton,
                emptyList()
            )
        )
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                NfcTagsHolder::class,
                null,
                OwnerWrapperFactory,
                Kind.Singleton,
                emptyList()
            )
        )
        // LocationsHolder depends on the DataSource3 qualified by provideLocationsKey(), as shown
        // in CacheWrapperFactory2. As a single, it keeps the DataSource3 it received when first
        // built.
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                LocationsHolder::class,
                null,
                CacheWrapperFactory2,
                Kind.Singleton,
                emptyList()
            )
        )
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                MessagesHolder::class,
                null,
                SimpleServiceFactory2,
                Kind.Singleton,
                emptyList()
            )
        )
        // The class, not the factory, is the lookup key, so putting another object in place of
        // ProfileDefinition changes what every later lookup of OwnedDevicesHolder returns.
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                OwnedDevicesHolder::class,
                null,
                ProfileDefinition,
                Kind.Singleton,
                emptyList()
            )
        )
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                StateRelayController::class,
                null,
                SyncServiceFactory3,
                Kind.Singleton,
                emptyList()
            )
        )
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                DeviceStatusHolder::class,
                null,
                ScheduleServiceFactory,
                Kind.Singleton,
                emptyList()
            )
        )
        // RepositoryFactory3 yields PassesHolder, while RepositoryFactory2 above yields
        // InvitationListPresenter; the suffix numbers say nothing about which type each one makes.
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                PassesHolder::class,
                null,
                RepositoryFactory3,
                Kind.Singleton,
                emptyList()
            )
        )
        // DeviceSessionFactory3 builds DeviceSessionRegistry, DeviceSessionDefinition builds
        // DeviceSession and deviceSessionFactory builds DataSource2, so these similar names must
        // not be swapped when an entry is edited.
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                DeviceSessionRegistry::class,
                null,
                DeviceSessionFactory3,
                Kind.Singleton,
                emptyList()
            )
        )
        // DelayedRelayTask is a single, so the task built first is handed to every later caller,
        // while DeviceStatesSyncTask below is a factory and yields a new task for each request.
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                DelayedRelayTask::class,
                null,
                ManagerFactory,
                Kind.Singleton,
                emptyList()
            )
        )
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                TelemetryHolder::class,
                null,
                ClientFactory,
                Kind.Singleton,
                emptyList()
            )
        )
        // ScopedSessionRegistry closes the run of singles. A type added after this point with
        // Kind.Factory gets a new instance on each lookup, so a type meant to be shared belongs
        // among the Kind.Singleton entries above.
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                ScopedSessionRegistry::class,
                null,
                SessionFactory3,
                Kind.Singleton,
                emptyList()
            )
        )
        // From here on, every definition except the qualified Map is Kind.Factory. Each request
        // runs the factory again and returns a new instance, so nothing is kept between requests.
        // A single that takes one of these keeps the instance it got when it was built.
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                DeviceBoltViewModel::class,
                null,
                ValueLookup,
                Kind.Factory,
                emptyList()
            )
        )
        // Koin keeps no reference to a factory-made DeviceInfoViewModel, so keeping it alive or
        // letting it go is up to whoever requested it.
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                DeviceInfoViewModel::class,
                null,
                SessionHolderFactory,
                Kind.Factory,
                emptyList()
            )
        )
        // ControllerFactory builds a new AdminQueueSyncer for each request while AdminQueueHolder
        // above is reused, so two syncers from separate requests are distinct objects even if both
        // reach the same holder.
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                AdminQueueSyncer::class,
                null,
                ControllerFactory,
                Kind.Factory,
                emptyList()
            )
        )
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                DeviceSession::class,
                null,
                DeviceSessionDefinition,
                Kind.Factory,
                emptyList()
            )
        )
        // ObservableServiceFactory builds BoltStateController, ObservableServiceFactory3 builds
        // DeviceProxy and ObservableServiceFactory4 builds SessionStateController; only their
        // numbers tell these three apart.
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                BoltStateController::class,
                null,
                ObservableServiceFactory,
                Kind.Factory,
                emptyList()
            )
        )
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                DeviceStatesSyncTask::class,
                null,
                deviceServiceFactory,
                Kind.Factory,
                emptyList()
            )
        )
        // If StringKeyedServiceFactory reads request parameters, the factory kind lets every
        // request pass its own values; as a single, it would keep the first request's values for
        // good.
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                DeviceIdentity::class,
                null,
                StringKeyedServiceFactory,
                Kind.Factory,
                emptyList()
            )
        )
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                DeviceSettingsSession::class,
                null,
                ParamsFactory,
                Kind.Factory,
                emptyList()
            )
        )
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                SchedulerBoundService::class,
                null,
                SchedulerBoundServiceFactory2,
                Kind.Factory,
                emptyList()
            )
        )
        // FirmwareUpdateSession is rebuilt on each request, so a session one caller already holds
        // is not replaced when another caller requests one.
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                FirmwareUpdateSession::class,
                null,
                SchedulerBoundFactory,
                Kind.Factory,
                emptyList()
            )
        )
        // DeviceProxy needs its three parameters on every request, because
        // ObservableServiceFactory3 reads them at indices 0, 1 and 2. Being a factory, each
        // request builds a proxy from the parameters given with that request.
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                DeviceProxy::class,
                null,
                ObservableServiceFactory3,
                Kind.Factory,
                emptyList()
            )
        )
        // StreamCombiner is a factory, so two requests return two combiners, and nothing
        // registered here links one to the other.
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                StreamCombiner::class,
                null,
                CombinedServiceFactory,
                Kind.Factory,
                emptyList()
            )
        )
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                OperationUpdater::class,
                null,
                SyncDefinition2,
                Kind.Factory,
                emptyList()
            )
        )
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                SessionStateController::class,
                null,
                ObservableServiceFactory4,
                Kind.Factory,
                emptyList()
            )
        )
        // StateObserver is built by DeviceRepositoryFactory2, not by the factory for
        // DeviceRepository, which comes from DataServiceFactory near the top as a single.
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                StateObserver::class,
                null,
                DeviceRepositoryFactory2,
                Kind.Factory,
                emptyList()
            )
        )
        // HomePresenter comes from DeviceScopeFactory on each request and is not kept by Koin, so
        // any state it holds is lost once the requester drops it.
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                HomePresenter::class,
                null,
                DeviceScopeFactory,
                Kind.Factory,
                emptyList()
            )
        )
        // DownloadDfuFactory builds FirmwareUpdater, DfuTaskFactory builds KeypadDfuHelper,
        // DfuDownloaderFactory builds DownloadDfuFromServer and DfuDownloadFactory builds
        // DownloadKeypadDfuFromServer; the names are close enough that two of them are easily
        // swapped.
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                FirmwareUpdater::class,
                null,
                DownloadDfuFactory,
                Kind.Factory,
                emptyList()
            )
        )
        // DfuTaskFactory runs again for every KeypadDfuHelper request, so each requester gets its
        // own helper.
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                KeypadDfuHelper::class,
                null,
                DfuTaskFactory,
                Kind.Factory,
                emptyList()
            )
        )
        // ProgressTracker is a factory, so each requester gets its own tracker, and two trackers
        // share nothing through Koin.
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                ProgressTracker::class,
                null,
                RxSchedulerFactory,
                Kind.Factory,
                emptyList()
            )
        )
        // DownloadDfuFromServer and the keypad variant below come from co.evmeto.client.task and
        // are registered under their own concrete classes like the app types, so they cannot be
        // looked up through any interface they may implement.
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                DownloadDfuFromServer::class,
                null,
                DfuDownloaderFactory,
                Kind.Factory,
                emptyList()
            )
        )
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                DownloadKeypadDfuFromServer::class,
                null,
                DfuDownloadFactory,
                Kind.Factory,
                emptyList()
            )
        )
        // DfuUpdater and DfuRequest are both factories, so each flow that requests them gets new
        // instances built from whatever the factories resolve at that moment.
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                DfuUpdater::class,
                null,
                TransportFactory,
                Kind.Factory,
                emptyList()
            )
        )
        // SecureChannelDefinition builds DfuRequest, and as with every other factory here, the
        // instance it returns does not depend on where this entry sits in the list.
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                DfuRequest::class,
                null,
                SecureChannelDefinition,
                Kind.Factory,
                emptyList()
            )
        )
        // Unlike its neighbours, this is a single, found only with
        // PreferenceKeys.deviceProxyCallbackMap. Every request with that qualifier gets the same
        // map instance. Map::class has no type arguments, so a second Map definition could be told
        // apart only by its qualifier.
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                Map::class,
                PreferenceKeys.deviceProxyCallbackMap,
                EmptyMapFactory,
                Kind.Singleton,
                emptyList()
            )
        )
        // DataSource2 is a factory, so each request yields a new instance rather than one shared
        // copy. A single that takes it keeps its own instance.
        addDefinition(
            module.module, BeanDefinition(
                module.scopeQualifier,
                DataSource2::class,
                null,
                deviceSessionFactory,
                Kind.Factory,
                emptyList()
            )
        )
    }
}
