/*
 * Filters a stream of BLE scan results down to those whose parsed advertisement UUID equals
 * deviceID, ignoring case. match returns an RxJava transformer that runs matchByUUID on each
 * result, which logs the found and wanted values. equals and hashCode depend only on deviceID, so
 * matchers for the same ID compare equal. matchesScanData exposes the same predicate statically.
 */
package com.miroro.inhomekit.ble

import android.annotation.TargetApi
import android.os.Build
import android.os.ParcelUuid
import ble.parser.ParsedAdvertisement
import ble.scan.ScanMatcherProvider
import ble.scan.ScanResultInfo
import timber.log.Timber
import java.util.Arrays
import java.util.Locale
import io.reactivex.ObservableTransformer

class BleDeviceIdMatcher(
    private val deviceID: String,
) : ScanMatcherProvider {

    /**
     * Gathers service UUIDs from the scan record first, then the device's UUIDs; it returns an
     * empty list when neither is present.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun getParcelUuid(scanData: ScanResultInfo): List<ParcelUuid> {
        val list: MutableList<ParcelUuid> = ArrayList()
        if (scanData.scanResult?.scanRecord != null && scanData.scanResult?.scanRecord?.serviceUuids != null) {
            list.addAll(scanData.scanResult?.scanRecord?.serviceUuids!!)
        }
        if (scanData.device?.uuids != null) {
            val deviceUuids = scanData.device?.uuids!!
            list.addAll(Arrays.asList(*deviceUuids))
        }
        return list
    }

    private fun matchByUUID(scanData: ScanResultInfo): Boolean {
        getParcelUuid(scanData)
        // A null advertisement or uuid yields no match, while a non-null advertisement of another
        // type throws ClassCastException.
        val foundServiceUuid = (scanData.advertisement as ParsedAdvertisement?)?.uuid?.lowercase(Locale.getDefault())

        // The comparison already ignores case, so "ABCD" matches deviceID "abcd"; lowercasing only
        // shapes the log line.
        val matchFound = foundServiceUuid != null && foundServiceUuid.equals(deviceID, true)
        Timber.tag(LOG_TAG)
            .d("Found $foundServiceUuid looking for ${deviceID.lowercase(Locale.getDefault())}")

        return matchFound
    }

    val LOG_TAG = "BleDeviceIdMatcher"

    override fun match(): ObservableTransformer<ScanResultInfo, ScanResultInfo> {
        return ObservableTransformer<ScanResultInfo, ScanResultInfo> { scanData ->
            scanData.filter { matchByUUID(it) }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other is BleDeviceIdMatcher) {
            return other.deviceID == deviceID
        }
        return false
    }

    override fun hashCode(): Int {
        return deviceID.hashCode()
    }

    companion object {
        /** match's filter step (TaggedCallback's Predicate). */
        @JvmStatic
        fun matchesScanData(matcher: BleDeviceIdMatcher, scanData: ScanResultInfo): Boolean = matcher.matchByUUID(scanData)
    }
}
