/*
 * Holds named qualifiers for the storage bindings and a module wiring them. The FileRenamer and
 * ConfigStore helpers are factories, and StorageModule is attached to the root scope.
 */
package app.di

import app.core.FileRenamer
import app.core.KoinHolder
import org.koin.core.qualifier.named
import org.koin.dsl.module

object StorageKeys {
	val accountStorageKey = named("STORAGE_OF_ACCOUNT")
	val adminQueueResultsKey = named("STORAGE_OF_ADMIN_QUEUE_RESULTS")
	val advertisementsKey = named("STORAGE_OF_ADVERTISEMENTS")
	val geofencesKey = named("STORAGE_OF_GEOFENCES")
	val locationsKey = named("STORAGE_OF_LOCATIONS")
	val passesKey = named("STORAGE_OF_PASSES")
	val nfcTagsKey = named("STORAGE_OF_NFC_TAGS")
	val ownedDevicesKey = named("STORAGE_OF_OWNED_DEVICES")
	val serverPublicKeysKey = named("STORAGE_OF_SERVER_PUBLIC_KEYS")
	val telemetriesKey = named("STORAGE_OF_TELEMETRIES")
	val storageModule = module {

		// A factory creates a new instance on each request and passes that request's parameters
		// through as it. This is how callers such as AccountStorageFactory supply a storage name.
		factory<FileRenamer> { FileRenamerFactory(this, it) }

		factory<ConfigStore> {
			QueueFactory(this, it)
		}

		scope(KoinHolder.rootScope) {
			StorageModule(this)
		}

		// DataModule is registered only under the authed scope, while StorageModule is under the
		// root scope.
		scope(KoinHolder.authedScope) {
			DataModule(this)
		}
	}
}
