/*
 * Lists four setup steps as singleton objects for exhaustive when-matching.
 */
package com.miroro.inhomekit

sealed class SetupStep {
    object LogBoxMeta: SetupStep()
    object UploadCustomerCertificate: SetupStep()
    object FirmwareUpdate: SetupStep()
    object Provisioning: SetupStep()
}
