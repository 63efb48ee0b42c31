package accessoptions

import analytics.AnalyticsTracker
import com.miroro.inhome.data.models.DeviceList
import com.miroro.inhome.data.models.UserProfile

/**
 * The rows of the home-access list: the header, one card per device (a generic smart device gets
 * the add-device card), then the about row. HomeAccessViewModel builds them, the delegates of
 * HomeAccessActivity's adapter bind them.
 */
sealed class ListItemSpec {
    object DeviceListHeaderViewModel : ListItemSpec()

    data class DeviceAccessViewModel(
        val userProfile: UserProfile,
        val device: DeviceList.Device,
        val analyticsTracker: AnalyticsTracker
    ) : ListItemSpec()

    data class AddDeviceAccessViewModel(val device: DeviceList.Device) : ListItemSpec()

    data class AboutViewModel(val analyticsTracker: AnalyticsTracker) : ListItemSpec()
}
