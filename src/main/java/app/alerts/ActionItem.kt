/*
 * Defines the fixed action steps the app can show, each as a singleton object pairing a drawable
 * icon with a string resource. The sealed class lets a `when` over ActionItem cover every case
 * without an else branch.
 */
package app.alerts

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.miroro.inhome.R

/**
 * Both ids are set once per object, so every use of the same item shows the same icon and text.
 * Icons are given as raw integer ids, while text uses R.string references.
 */
sealed class ActionItem(@DrawableRes val iconRes: Int, @StringRes val textRes: Int) {
  object KeepPathClearItem :
    ActionItem(iconRes = 2131230942, textRes = R.string.keep_path_clear)

  object DisableAlarmSystemItem :
    ActionItem(iconRes = 2131230941, textRes = R.string.disable_home_alarm_system)

  object UnlockNonSmartLocksItem :
    ActionItem(iconRes = 2131230943, textRes = R.string.unlock_non_smart_locks)

  object LeaveItemsNearDoorItem :
    ActionItem(
      iconRes = 2131231680,
      textRes = R.string.leave_your_items_near_door
    )

  object NoShippingBoxesItem :
    ActionItem(
      iconRes = 2131231682,
      textRes = R.string.no_shipping_boxes_needed
    )

  object LeaveItemsInsideFennoNixItem :
    ActionItem(
      iconRes = 2131230888,
      textRes = R.string.leave_items_inside_grocery_box
    )

  object ItemsDoNotFitFennoNixItem :
    ActionItem(
      iconRes = 2131230889,
      textRes = R.string.items_do_not_fit_grocery_box
    )

  object TrackFennoNixOrderItem :
    ActionItem(
      iconRes = 2131231065,
      textRes = R.string.track_grocery_box_order
    )

  object GroceryPlaceInsideBoxItem :
    ActionItem(
      iconRes = 2131231066,
      textRes = R.string.grocery_place_inside_grocery_box
    )

  object GroceryDeliveredBoxItem :
    ActionItem(
      iconRes = 2131231067,
      textRes = R.string.grocery_delivered_grocery_box
    )
}
