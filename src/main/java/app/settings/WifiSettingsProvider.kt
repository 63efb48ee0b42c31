/*
 * Builds the wifi settings screen from the category's lock. It shows a Bridge row that opens
 * device information for the lock's hub, and a Network row that reports the hub's connection
 * state. Both rows are recomputed from the lock on each call.
 */
package app.settings

import app.cellmodel.Action2
import app.cellmodel.CellViewModel
import app.cellmodel.VerticalMenuItemCellViewModel
import com.miroro.inhome.data.models.HubStatus
import com.miroro.inhome.settings.SettingsCategory

class WifiSettingsProvider : SettingsProvider<SettingsCategory.WifiSettings> {
    override val categoryType = SettingsCategory.WifiSettings::class
    override val showsHeader = true

    override suspend fun buildItems(category: SettingsCategory.WifiSettings): List<CellViewModel> {
        val lock = category.lock
        // A null hub_id becomes an empty string, so the device information action always gets a
        // non-null lock id.
        val wifiBridgeId = lock.hub_id?.toString().orEmpty()

        // Only HubStatus.Online counts as connected. Any other status shows "Disconnected" and
        // marks the Network row as a warning.
        return listOf(
            VerticalMenuItemCellViewModel(
                key = "Bridge",
                value = "Wifi Bridge",
                action = Action2.DeviceInformation(
                    userId = category.profile.id,
                    lockId = wifiBridgeId,
                    deviceCategory = lock.device_category,
                    title = "Bridge"
                )
            ),
            VerticalMenuItemCellViewModel(
                key = "Network",
                value = "Connected".takeIf { lock.hub_status is HubStatus.Online } ?: "Disconnected",
                action = Action2.Home,
                isWarning = lock.hub_status !is HubStatus.Online,
                showNavigationCaret = true
            )
        )
    }
}
