/*
 * Holds a serializable list of advertisement records, each a snapshot of one device's reported
 * status: firmware, ownership and pairing flags, Sidewalk state and product, plus optional bolt,
 * battery, timing and operation details. Each nullable field may be null in a record, while the
 * rest must always be present.
 */
package co.evmeto.database.data

import app.di.OperationResult
import app.di.UnlockMethod
import app.core.UuidSerializer
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
class Advertisements(
    val advertisements: List<Advertisement>,
) {
    /**
     * The UUID field names its own serializer because kotlinx.serialization has none built in for
     * java.util.UUID.
     */
    @Serializable
    class Advertisement(
        val nonceByte: Byte,
        val firmwareVersion: SemanticVersion,
        val isDeviceOwned: Boolean,
        val isHomeKitPaired: Boolean,
        val sidewalkState: SidewalkState,
        val productId: Location.Device.ProductId,
        val boltState: Location.Device.BoltState?,
        val batteryLevel: BatteryLevel?,
        val isTimeStale: Boolean?,
        val sequenceId: Short?,
        val timestamp: Int?,
        val boltOperationResult: OperationResult?,
        val boltOperationSource: UnlockMethod?,
        @Serializable(with = UuidSerializer::class)
        val deviceUuid: UUID?,
    ) {
        enum class BatteryLevel {
            CRITICAL,
            LOW,
            NORMAL,
            UNKNOWN,
        }

        enum class SidewalkState {
            NOT_PROVISIONED,
            PROVISIONED,
            ENABLED,
            REGISTERED,
            ACTIVE,
            REACHABLE,
            UNKNOWN,
        }
    }
}
