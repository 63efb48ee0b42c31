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
    ) : DeviceResult()
    object NoDevice : DeviceResult()
}
