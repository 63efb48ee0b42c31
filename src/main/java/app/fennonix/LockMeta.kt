/*
 * Bundles battery, troubleshooting, firmware-update, lock and provision state for one lock; the
 * nullable fields may be absent, while lockState is always present.
 */
package app.fennonix

import com.miroro.inhome.data.BatteryInformation
import com.miroro.inhome.data.models.LockState
import com.miroro.inhome.data.models.TroubleshootingInfo
import com.miroro.inhomekit.fennonix.ProvisionState

data class LockMeta(
    val batteryInformation: BatteryInformation?,
    val troubleshootingInfo: TroubleshootingInfo?,
    val needsFirmwareUpdate: Boolean,
    val lockState: LockState,
    val provisionState: ProvisionState?,
)
