/*
 * Groups a box's battery level, firmware version, lock state, provision state and hardware id into
 * one value with data-class equality.
 */
package com.miroro.inhomekit

import com.miroro.inhomekit.fennonix.BatteryLevel
import com.miroro.inhomekit.fennonix.FennoNixLockState
import com.miroro.inhomekit.fennonix.ProvisionState

data class BoxStateData(
    val BatteryLevel: BatteryLevel,
    val FirmwareVersion: String,
    val FennoNixLockState: FennoNixLockState,
    val ProvisionState: ProvisionState,
    val HardwareId: String
)
