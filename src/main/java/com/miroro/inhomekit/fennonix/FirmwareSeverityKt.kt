/*
 * Ranks a box firmware version against the lock's critical and required versions, using
 * FirmwareVersion ordering; a missing threshold is skipped.
 */
@file:JvmName("FirmwareSeverityKt")

package com.miroro.inhomekit.fennonix

import com.miroro.inhomekit.cloud.FennoNixLock

fun FennoNixLock.firmwareSeverity(currentBoxFirmwareVersion: String): FirmwareSeverity {
    val criticalVersion = firmwareInfo?.critical
    val requiredVersion = firmwareInfo?.required
    val currentVersion = FirmwareVersion(currentBoxFirmwareVersion)

    // Critical is checked first. For example, with critical "1.2", required "1.5" and current
    // "1.3", the result is Required.
    return when {
        criticalVersion != null && FirmwareVersion(criticalVersion) > currentVersion -> {
            FirmwareSeverity.Critical
        }
        requiredVersion != null && FirmwareVersion(requiredVersion) > currentVersion -> {
            FirmwareSeverity.Required
        }
        else -> {
            FirmwareSeverity.None
        }
    }
}
