/*
 * Holds a serializable request body that ties a device to a location and to client details. The
 * location is either an existing one, referenced by UUID, or a new one to create with name, time
 * zone and optional address. The device carries its name, UUID, firmware version, BLE name, owning
 * count and proof bytes, and the client carries proof bytes, user agent, version and build date.
 */
package co.evmeto.network.server.data

import app.core.ByteArrayOrDateSerializerDelegate
import app.core.Either
import app.core.AddressSerializer
import app.core.IsoDateSerializerDelegate
import app.core.SerialNameEnumSerializer
import app.core.UuidSerializer
import app.di.EitherSerializer
import kotlinx.serialization.Serializable
import java.util.Date
import java.util.UUID

@Serializable
class OwnDeviceRequest(val location: LocationInfo, val device: DeviceInfo, val accountInfo: ClientInfo, val accountAction: String) {

    class LocationTypeSerializer : SerialNameEnumSerializer<LocationInfo.LocationType>(LocationInfo.LocationType::class, LocationInfo.LocationType.UNKNOWN)

    @Serializable
    class LocationInfo(val type: LocationType, @Serializable(EitherSerializer::class) val content: Either<@Serializable(UuidSerializer::class) UUID, CreateLocationInfo>) {

        @Serializable(LocationTypeSerializer::class)
        enum class LocationType {
            EXISTING,
            CREATE,
            UNKNOWN
        }
        @Serializable
        class CreateLocationInfo(val name: String, val timeZone: String, @Serializable(AddressSerializer::class) val address: Account.Location.Address?, @Serializable(UuidSerializer::class) val uuid: UUID)
    }
    @Serializable
    class DeviceInfo(val name: String, @Serializable(UuidSerializer::class) val uuid: UUID, val currentFirmwareInfo: Account.Location.Device.VersionInfo, val bleName: String, val owningCount: Int, @Serializable(ByteArrayOrDateSerializerDelegate::class) val deviceProof: ByteArray)
    @Serializable
    class ClientInfo(@Serializable(ByteArrayOrDateSerializerDelegate::class) val appProof: ByteArray, val userAgent: String, val version: String, @Serializable(IsoDateSerializerDelegate::class) val buildDate: Date)
}
