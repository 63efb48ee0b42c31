/*
 * Sealed set of installation-flow states: idle, or a chosen device list, a possibly null lock, or
 * an installation type, each holding the picked value.
 */
package app.installation

import com.miroro.inhome.data.models.DeviceList
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.schedule.InstallationScheduleDataSource.ScheduleState

sealed class InstallationState() {
    class DeviceSelected(val deviceList: DeviceList) : InstallationState()
    class LockSelected(val lock: Lock?) : InstallationState()
    object Idle : InstallationState()

    class InstallationTypeSelected(val installationType: ScheduleState) : InstallationState()
}
