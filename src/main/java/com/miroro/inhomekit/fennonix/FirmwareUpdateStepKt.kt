/*
 * Maps firmware update steps onto one installation scale: connecting gives 1, connected 5,
 * downloading 5–15, upload 15–100, then Complete.
 */
@file:JvmName("FirmwareUpdateStepKt")

package com.miroro.inhomekit.fennonix

import com.miroro.inhomekit.InstallationProgress

fun FirmwareUpdateStep.toInstallationProgress(): InstallationProgress {
    return when (this) {
        is FirmwareUpdateStep.OTAModeConnecting -> {
            InstallationProgress.Ongoing(1)
        }
        is FirmwareUpdateStep.OTAModeConnected -> {
            InstallationProgress.Ongoing(5)
        }
        is FirmwareUpdateStep.Downloading -> {
            // Assuming progress runs 0–100, 50 gives 10 and 100 gives 15. toInt truncates.
            InstallationProgress.Ongoing((progress * 0.1).toInt() + 5)
        }
        is FirmwareUpdateStep.DownloadComplete -> {
            InstallationProgress.Ongoing(15)
        }
        is FirmwareUpdateStep.Uploading -> {
            // Uploading progress 40 gives 34 + 15 = 49, and 100 gives 100.
            InstallationProgress.Ongoing((progress * 0.85).toInt() + 15)
        }
        is FirmwareUpdateStep.Complete -> InstallationProgress.Complete
    }
}
