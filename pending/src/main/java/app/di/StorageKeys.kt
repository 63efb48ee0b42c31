package app.di

import app.core.AccessParametersMapper
import app.core.FileRenamer
import app.core.ScopeQualifiers

/**
 * These are named qualifiers, one per stored collection. Lookups must use the matching key to
 * reach the intended binding.
 */
object StorageKeys {
	val accountStorageKey = AccessParametersMapper.named("STORAGE_OF_ACCOUNT")
	val adminQueueResultsKey = AccessParametersMapper.named("STORAGE_OF_ADMIN_QUEUE_RESULTS")
	val advertisementsKey = AccessParametersMapper.named("STORAGE_OF_ADVERTISEMENTS")
	val geofencesKey = AccessParametersMapper.named("STORAGE_OF_GEOFENCES")
	val locationsKey = AccessParametersMapper.named("STORAGE_OF_LOCATIONS")
	val passesKey = AccessParametersMapper.named("STORAGE_OF_PASSES")
	val nfcTagsKey = AccessParametersMapper.named("STORAGE_OF_NFC_TAGS")
	val ownedDevicesKey = AccessParametersMapper.named("STORAGE_OF_OWNED_DEVICES")
	val serverPublicKeysKey = AccessParametersMapper.named("STORAGE_OF_SERVER_PUBLIC_KEYS")
	val telemetriesKey = AccessParametersMapper.named("STORAGE_OF_TELEMETRIES")
	val storageModule = AccessParametersMapper.module {

		// The FileRenamer and ConfigStore bindings are factories, so each lookup builds a new
		// instance.
		factory<FileRenamer> { FileRenamerFactory() }

		factory<ConfigStore> {
			QueueFactory()
		}

		scope(ScopeQualifiers.SCOPE_ALL) {
			BiometricStorageModule()
		}

		// DataModule is registered only under SCOPE_AUTHED, while BiometricStorageModule is under
		// SCOPE_ALL.
		scope(ScopeQualifiers.SCOPE_AUTHED) {
			DataModule()
		}
	}
}
