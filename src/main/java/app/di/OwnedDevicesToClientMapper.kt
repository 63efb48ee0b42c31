/*
 * Converts stored OwnedDevices into a ServiceRegistry keyed by device name. Each device becomes a
 * ServiceEntry carrying its uuid, public key, proof, owning counter and version info. The version
 * info comes from the stored version via MiscUtils when one is present; otherwise it is rebuilt
 * from the deviceVersion fields.
 */
package app.di

import app.core.MiscUtils
import app.core.ServiceRegistry
import co.evmeto.database.data.OwnedDevices
import java.util.Date

object OwnedDevicesToClientMapper : Function1<OwnedDevices, ServiceRegistry> {
    override fun invoke(ownedDevices: OwnedDevices): ServiceRegistry {
        // The key is bleName, or deviceName when that is null; a device with neither throws.
        // associate keeps the later device when two devices share a key.
        val deviceMap: Map<String, ServiceRegistry.ServiceEntry> = ownedDevices.ownedDevices
            .associate { device ->
                val key = device.bleName ?: device.deviceName!!
                val serviceUuid = device.uuid
                val publicKey = device.publicKey
                val proof = device.proof
                val keyIndex = device.owningCounter
                val version = device.version
                val deployVersion = device.deviceVersion

                // When version is null, deviceVersion must be non-null or the !! throws.
                val versionInfo = version?.let { MiscUtils.toVersionInfo(it) } ?: run {
                    val deviceVersion = deployVersion!!
                    // Enums are matched by constant name; valueOf throws if a stored name has no
                    // matching constant.
                    val buildConfig = FirmwareInfo2.BuildConfigType.valueOf(deviceVersion.buildConfig.name)
                    val buildType = FirmwareInfo2.BuildTypeKind.valueOf(deviceVersion.buildType.name)
                    // Only a RELEASE build type gives the RELEASE phase; any other build type
                    // gives NONE.
                    val releaseType = when (buildType) {
                        FirmwareInfo2.BuildTypeKind.RELEASE -> FirmwareInfo2.BuildPhaseType.RELEASE
                        else -> FirmwareInfo2.BuildPhaseType.NONE
                    }
                    // Date() records the moment of mapping, not a stored build date.
                    FirmwareInfo2(
                        buildConfig,
                        releaseType,
                        buildType,
                        Date(),
                        Version(deviceVersion.major, deviceVersion.minor, deviceVersion.patch, deviceVersion.build)
                    )
                }

                key to ServiceRegistry.ServiceEntry(key, serviceUuid, publicKey, proof, keyIndex, versionInfo)
            }

        return ServiceRegistry(deviceMap)
    }
}
