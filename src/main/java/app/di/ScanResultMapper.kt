/*
 * Converts one scan result into a ScannedDeviceInfo stamped with the shared now. It also records
 * the device as found and not stale, in sets that updateResults reads after the sequence is
 * consumed.
 */
package app.di

import app.core.ScannedDeviceInfo
import java.util.Date
import java.util.UUID
import no.nordicsemi.android.support.v18.scanner.ScanResult

class ScanResultMapper(
    private val staleNames: MutableSet<String>,
    private val foundNames: MutableSet<String>,
    private val now: Date
) : Function1<Map.Entry<String, ScanResult>, ScannedDeviceInfo> {
    override fun invoke(entry: Map.Entry<String, ScanResult>): ScannedDeviceInfo {
        val deviceIdentifier = entry.key
        val scanResult = entry.value
        // In updateResults this runs after the stale filter has walked every old entry, so
        // removing here clears a stale mark for a device that reappeared.
        staleNames.remove(deviceIdentifier)
        foundNames.add(deviceIdentifier)
        return scanResult.run {
            ScannedDeviceInfo(
                deviceIdentifier,
                device,
                rssi,
                scanRecord?.let {
                    // Service UUIDs go in first with null data, then service data fills or adds
                    // entries, and the LinkedHashMap keeps that order. A null scanRecord gives
                    // null instead of a map.
                    val serviceDataF = linkedMapOf<UUID, ByteArray?>()
                    it.serviceUuids?.forEach { uuid ->
                        serviceDataF[uuid.uuid] = null
                    }
                    it.serviceData?.forEach { item ->
                        serviceDataF[item.key.uuid] = item.value
                    }
                    serviceDataF
                },
                now
            )
        }
    }
}
