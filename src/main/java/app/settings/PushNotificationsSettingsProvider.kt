/*
 * Builds the notifications settings screen from the current delivery-push setting. The toggle's on
 * state and the action it sends are both taken from the push preferences when the list is built.
 * Each rebuild therefore reflects the latest stored preference.
 */
package app.settings

import app.cellmodel.Action2
import app.cellmodel.CellViewModel
import app.cellmodel.DividerViewModel
import app.cellmodel.HeaderItemCellViewModel
import app.cellmodel.VerticalMenuItemCellViewModel
import app.cellmodel.ToggleCellViewModel
import com.miroro.inhome.R
import com.miroro.inhome.lock_service.store.LockStore
import com.miroro.inhome.settings.SettingsCategory
import push.notifications.BrazePushPreferences

class PushNotificationsSettingsProvider(
    store: LockStore,
    private val pushEnabledSource: BrazePushPreferences
) : SettingsProvider<SettingsCategory.PushNotifications> {
    override val categoryType = SettingsCategory.PushNotifications::class
    override val showsHeader = false

    override suspend fun buildItems(category: SettingsCategory.PushNotifications): List<CellViewModel> {
        // Read before building the cells so the toggle shows the stored state at the time of the
        // call.
        val deliveryPushEnabled = pushEnabledSource.isDeliveryPushEnabled()
        // The action carries the current enabled state. How the toggle interprets that value is
        // handled by whoever handles the action.
        val action = Action2.SubscribeToDeliveryPush(pushEnabledSource.isDeliveryPushEnabled())

        return listOf(
            HeaderItemCellViewModel(
                icon = R.drawable.ic_pic_bell,
                title = "Notifications"
            ),
            VerticalMenuItemCellViewModel(
                key = "Delivery status",
                value = "Get updates on your InHome order's progress, modifications, and any item substitutions.",
                action = Action2.Dismiss
            ),
            ToggleCellViewModel(
                isOn = deliveryPushEnabled,
                title = "Push notification",
                description = "",
                pushInteraction = action
            ),
            DividerViewModel
        )
    }
}
