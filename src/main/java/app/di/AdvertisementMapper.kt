/*
 * Converts advertisements between the in-memory Advertisement model and the stored Advertisements
 * snapshot. An instance maps its collection into the stored form, and the companion maps a stored
 * snapshot back into a list. Fields are copied one for one, and an absent bolt state, battery
 * level, operation result or operation source stays null. Product id, operation result and
 * operation source cross by constant name through valueOf, which throws IllegalArgumentException
 * when a name has no match.
 */
package app.di

import co.evmeto.database.data.Advertisements
import co.evmeto.database.data.Location
import co.evmeto.database.data.SemanticVersion

/**
 * Holds the in-memory advertisements to store; each invoke maps the whole collection in iteration
 * order.
 */
class AdvertisementMapper(val advertisements: Collection<Advertisement>) :
    () -> Advertisements {
    override fun invoke(): Advertisements {
        // The firmware version becomes a SemanticVersion with patch 0 and no pre-release part.
        // Reading back keeps only major and minor, so a stored 2.5 returns as short version 2.5.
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
                        // Sidewalk state uses an explicit when, so adding a ProvisionStatus
                        // constant breaks compilation until it is mapped here.
                        ProvisionStatus.NOT_PROVISIONED -> Advertisements.Advertisement.SidewalkState.NOT_PROVISIONED
                        ProvisionStatus.PROVISIONED -> Advertisements.Advertisement.SidewalkState.PROVISIONED
                        ProvisionStatus.ENABLED -> Advertisements.Advertisement.SidewalkState.ENABLED
                        ProvisionStatus.REGISTERED -> Advertisements.Advertisement.SidewalkState.REGISTERED
                        ProvisionStatus.ACTIVE -> Advertisements.Advertisement.SidewalkState.ACTIVE
                        ProvisionStatus.REACHABLE -> Advertisements.Advertisement.SidewalkState.REACHABLE
                        ProvisionStatus.UNKNOWN -> Advertisements.Advertisement.SidewalkState.UNKNOWN
                    },
                    Location.Device.ProductId.valueOf(advertisement.productId.name),
                    // The stored state has no moving states: a bolt moving, or a state it lacks, is UNKNOWN.
                    advertisement.boltState?.let { state -> Location.Device.BoltState.values().firstOrNull { it.name == state.name } ?: Location.Device.BoltState.UNKNOWN },
                    advertisement.batteryLevel?.let {
                        // Battery level stays null when absent; otherwise each BatteryLevel2
                        // constant maps to its namesake.
                        when (it) {
                            BatteryLevel2.CRITICAL -> Advertisements.Advertisement.BatteryLevel.CRITICAL
                            BatteryLevel2.LOW -> Advertisements.Advertisement.BatteryLevel.LOW
                            BatteryLevel2.NORMAL -> Advertisements.Advertisement.BatteryLevel.NORMAL
                            BatteryLevel2.UNKNOWN -> Advertisements.Advertisement.BatteryLevel.UNKNOWN
                        }
                    },
                    advertisement.isTimeStale,
                    advertisement.sequenceId,
                    advertisement.timestamp,
                    advertisement.boltOperationResult?.let { OperationResult.valueOf(it.name) },
                    advertisement.boltOperationSource?.let { UnlockMethod.valueOf(it.name) },
                    advertisement.deviceUuid
                )
            }
        )
    }

    /**
     * The stored snapshot read back (DeviceListSession): the same fields, each enum by its constant's
     * name, and the stored version's major and minor as the short version.
     */
    companion object INSTANCE : (Advertisements) -> List<Advertisement> {
        /**
         * Each valueOf throws IllegalArgumentException when a stored name has no constant on the
         * model side, so both enum sets must keep matching names.
         */
        override fun invoke(stored: Advertisements): List<Advertisement> = stored.advertisements.map {
            Advertisement(
                it.nonceByte, ShortVersion(it.firmwareVersion.major, it.firmwareVersion.minor), it.isDeviceOwned, it.isHomeKitPaired,
                ProvisionStatus.valueOf(it.sidewalkState.name), HardwareFamily.valueOf(it.productId.name),
                it.boltState?.let { state -> DeviceType.valueOf(state.name) }, it.batteryLevel?.let { level -> BatteryLevel2.valueOf(level.name) },
                it.isTimeStale, it.sequenceId, it.timestamp, it.boltOperationResult?.let { result -> DfuResult2.valueOf(result.name) },
                it.boltOperationSource?.let { source -> UnlockMethod2.valueOf(source.name) }, it.deviceUuid
            )
        }
    }
}
