package com.miroro.inhomekit.fennonix

sealed class DeviceResult {
    class SetUp(
        val deviceId: Int,
        val bleID: String,
        val box: FennoNix,
        val homeID: String
    ) : DeviceResult()
    class NeedsSetUp(
        val deviceId: Int,
        val box: FennoNix,
        val homeID: String
    ) : DeviceResult() {
        /** Installs the box from the QR code scanned for this setup. */
        fun startSetup(qrCodeData: String) = box.installDevice(qrCodeData, deviceId, homeID)
    }
    object NoDevice : DeviceResult()
}
