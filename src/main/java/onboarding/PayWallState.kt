/*
 * Lists the paywall screen states: idle, loading, a chosen entry device, a chosen partner, or a
 * failure that carries its Throwable.
 */
package onboarding

import app.inhome.ui.EntryDeviceType
import com.miroro.inhome.data.models.Partner

sealed class PayWallState {
    object Idle : PayWallState()
    object Loading : PayWallState()
    class DeviceSelected(val entryDevice: EntryDeviceType) : PayWallState()
    class PartnerSelected(partner: Partner) : PayWallState()
    class Failed(val error: Throwable) : PayWallState()
}
