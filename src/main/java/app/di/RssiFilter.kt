/*
 * Keeps results at -90 dBm or stronger; already-listed devices pass at any signal, so a -95
 * reading passes only for a known device.
 */
package app.di

import no.nordicsemi.android.support.v18.scanner.ScanResult

class RssiFilter(val currentKeys: Set<String>) :
    Function1<Map.Entry<String, ScanResult>, Boolean> {
    override fun invoke(entry: Map.Entry<String, ScanResult>): Boolean {
        val deviceIdentifier = entry.key
        return entry.value.rssi >= -90 || deviceIdentifier in currentKeys
    }
}
