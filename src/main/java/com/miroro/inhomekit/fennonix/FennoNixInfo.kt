/*
 * Groups a lock's state, versions, battery level, availability, firmware-update flag and
 * provisioning state into one value.
 */
package com.miroro.inhomekit.fennonix

data class FennoNixInfo(
    val lockState: FennoNixLockState,
    val firmwareVersion: String,
    val hardwareVersion: String,
    val batteryLevel: BatteryLevel,
    val availability: Availability,
    val firmwareAvailable: Boolean,
    val provisionState: ProvisionState,
)
