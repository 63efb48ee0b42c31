package app.di

import app.core.AdminQueueResultsConverter
import app.core.ViewFinder
import co.evmeto.database.data.Advertisements
import co.evmeto.database.data.SemanticVersion

/**
 * Each invoke builds a new Advertisements snapshot, in the collection's iteration order.
 */
class AdvertisementMapper(val advertisements: Collection<Advertisement>) :
    () -> Advertisements {
    override fun invoke(): Advertisements {
        // Only major and minor firmware numbers are kept, e.g. 2.5 becomes 2.5.0 with a null
        // fourth field. Nullable source fields stay null rather than getting defaults.
        return Advertisements(
            advertisements.map { advertisement ->
                Advertisements.Advertisement(
                    advertisement.nonceByte,
                    SemanticVersion(
                        advertisement.firmwareVersion.major,
                        advertisement.firmwareVersion.minor,
                        0,
                        null
                    ),
                    advertisement.isDeviceOwned,
                    advertisement.isHomeKitPaired,
                    when (advertisement.sidewalkState) {
                        // This when has no else, so adding a SidewalkState value fails compilation
                        // until it is mapped here.
                        Advertisement.SidewalkState.NOT_PROVISIONED -> Advertisements.Advertisement.SidewalkState.NOT_PROVISIONED
                        Advertisement.SidewalkState.PROVISIONED -> Advertisements.Advertisement.SidewalkState.PROVISIONED
                        Advertisement.SidewalkState.ENABLED -> Advertisements.Advertisement.SidewalkState.ENABLED
                        Advertisement.SidewalkState.REGISTERED -> Advertisements.Advertisement.SidewalkState.REGISTERED
                        Advertisement.SidewalkState.ACTIVE -> Advertisements.Advertisement.SidewalkState.ACTIVE
                        Advertisement.SidewalkState.REACHABLE -> Advertisements.Advertisement.SidewalkState.REACHABLE
                        Advertisement.SidewalkState.UNKNOWN -> Advertisements.Advertisement.SidewalkState.UNKNOWN
                    },
                    AdminQueueResultsConverter.toProductId(advertisement.productId),
                    advertisement.boltState?.let { BoltStateConverter.toBoltState(it) },
                    advertisement.batteryLevel?.let {
                        // Only a non-null battery level reaches this mapping, and it is exhaustive
                        // in the same way.
                        when (it) {
                            BatteryLevel.CRITICAL -> Advertisements.Advertisement.BatteryLevel.CRITICAL
                            BatteryLevel.LOW -> Advertisements.Advertisement.BatteryLevel.LOW
                            BatteryLevel.NORMAL -> Advertisements.Advertisement.BatteryLevel.NORMAL
                            BatteryLevel.UNKNOWN -> Advertisements.Advertisement.BatteryLevel.UNKNOWN
                        }
                    },
                    advertisement.isTimeStale,
                    advertisement.sequenceId,
                    advertisement.timestamp,
                    advertisement.boltOperationResult?.let { AdminQueueResultsConverter.toOperationResult(it) },
                    advertisement.boltOperationSource?.let { ViewFinder.toUnlockMethod(it) },
                    advertisement.deviceUuid
                )
            }
        )
    }
}
