/*
 * Registers nine DataSource3 singletons in a Koin module, each under its own StorageKeys qualifier
 * and built by its own factory object. All are declared as DataSource3<*>, so a caller must
 * resolve by the matching qualifier to get the intended store.
 */
package app.di

import app.core.DataSource3
import org.koin.core.module.Module

object BeanDefinitionModule : (Module) -> Unit {

  override fun invoke(module: Module) {
    module.single<DataSource3<*>>(StorageKeys.accountStorageKey, definition = AccountStorageFactory)

    module.single<DataSource3<*>>(StorageKeys.adminQueueResultsKey, definition = AdminQueueResultsStoreFactory)

    module.single<DataSource3<*>>(StorageKeys.advertisementsKey, definition = AdvertisementsStorageFactory)

    module.single<DataSource3<*>>(StorageKeys.locationsKey, definition = DatabaseDefinition)

    module.single<DataSource3<*>>(StorageKeys.geofencesKey, definition = GeofenceStorageFactory)

    module.single<DataSource3<*>>(StorageKeys.ownedDevicesKey, definition = OwnedDeviceStorageFactory)

    module.single<DataSource3<*>>(StorageKeys.passesKey, definition = PassStorageFactory)

    module.single<DataSource3<*>>(StorageKeys.nfcTagsKey, definition = NfcTagDatabaseFactory)

    module.single<DataSource3<*>>(StorageKeys.telemetriesKey, definition = TelemetryDatabaseDefinition)
  }
}
