/*
 * Turns each device list emitted by the controller into cell view models and submits them,
 * replacing what the adapter shows; names are logged first, and an empty list clears the list.
 */
package com.miroro.inhome.settings.bridge

import android.bluetooth.BluetoothDevice
import com.miroro.inhome.core.models.adapters.BaseListAdapter
import app.wifi.BridgeDeviceCellViewModel

class DeviceListHandler(
    private val adapter: BaseListAdapter<BridgeDeviceCellViewModel>
) : (List<BluetoothDevice>) -> Unit {
    override fun invoke(p1: List<BluetoothDevice>) {
        p1.forEach { device -> timber.log.Timber.d("Bridge : found: ${device.name}") }
        val deviceCellViewModels = p1.map { BridgeDeviceCellViewModel(it) }
        adapter.submitList(deviceCellViewModels)
    }
}
