/*
 * Steps of a firmware update: OTA mode connection, download and upload with Int progress, and
 * completion. DownloadComplete carries the downloaded bytes.
 */
package com.miroro.inhomekit.fennonix

public sealed class FirmwareUpdateStep {
    public object OTAModeConnecting : FirmwareUpdateStep()
    public object OTAModeConnected : FirmwareUpdateStep()
    public class Downloading(public val progress: Int) : FirmwareUpdateStep()
    public class DownloadComplete(public val firmware: ByteArray) : FirmwareUpdateStep()
    public class Uploading(public val progress: Int) : FirmwareUpdateStep()
    public object Complete : FirmwareUpdateStep()
}
