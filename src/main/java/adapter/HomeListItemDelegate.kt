/*
 * Renders one of seven kinds of list row, chosen by an integer view type given at construction.
 * The view type fixes three things together: the view-model class and layout passed to the base
 * item, the binding that createBinding inflates, and the branch of bind that fills the row. bind
 * casts both the view model and the holder's binding to the types of its branch, so a delegate
 * must only receive view models of its own class. The settings row keeps its inflated text colors
 * so that bind can restore them on a recycled view that an earlier warning row turned red.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.alerts.DeliveryCellViewModel
import app.alerts.IconDimensions
import app.camera3.DeferredAction
import app.extensions.setHeight
import app.extensions.setWidth
import common.dpToPx
import app.viewstate.InstallationViewState
import com.miroro.inhome.data.models.getOptedInForHomeAccessWithoutDevice
import com.miroro.inhome.delivery.databinding.DeviceLocationHeaderBinding
import views.HeaderLayoutBinding
import data.state.Resource
import app.cellmodel.HorizontalMenuItemCellViewModel
import onboarding.cells.CellViewModel
import com.miroro.inhome.R
import com.miroro.inhome.core.databinding.DefaultPlaceholderListItemBinding
import com.miroro.inhome.core.models.extensions.setVisible
import com.miroro.inhome.lock.databinding.InhomeInfoItemBinding
import com.miroro.inhome.onboarding.databinding.HeaderWithSubtitleItemCellBinding
import com.miroro.inhome.settings.databinding.SettingsKeyValueHorizontalItemCellBinding
import android.widget.ImageView
import android.content.res.ColorStateList
import com.miroro.inhome.data.models.DeliveryStatus
import com.miroro.inhome.data.models.ReturnStatus
import com.miroro.inhome.delivery.databinding.CellDeliveryOrderStatusBinding
import kotlin.reflect.KClass
import ui.views.ClickHandler

/**
 * Both when expressions send any view type other than the six named ones to Unit::class and the
 * placeholder layout, so the default PLACEHOLDER delegate declares a view model of type Unit.
 */
class HomeListItemDelegate(val viewType: Int = PLACEHOLDER
) : BindingListItem<Any, ViewBinding>(
    when (viewType) {
        HOMEACCESS_ORDER_STATUS_TEMPLATE -> app.inhome.cells.CellViewModel.OrderStatusViewModel::class
        HOMEACCESS_HEADER_TEMPLATE -> DeliveryCellViewModel.HeaderCellViewModel::class
        INHOME_IDLE -> InstallationViewState.Idle::class
        INHOME_HEADER -> InstallationViewState.Info::class
        HEADER_WITH_SUBTITLE -> CellViewModel.HeaderWithSubtitleCellViewModel::class
        SETTINGS_HORIZONTAL_MENU -> HorizontalMenuItemCellViewModel::class
        else -> Unit::class
    } as KClass<Any>,
    when (viewType) {
        HOMEACCESS_ORDER_STATUS_TEMPLATE -> R.layout.cell_delivery__order_status
        HOMEACCESS_HEADER_TEMPLATE -> R.layout.header_layout
        INHOME_IDLE -> R.layout.device_location_header
        INHOME_HEADER -> R.layout.inhome_info_item
        HEADER_WITH_SUBTITLE -> R.layout.header_with_subtitle_item_cell
        SETTINGS_HORIZONTAL_MENU -> R.layout.settings_key_value_horizontal_item_cell
        else -> R.layout.default_placeholder_list_item
}
) {

    // Text colors of the key and value views as first inflated, set in createBinding. They are
    // null until this delegate has created a settings binding, and each new settings binding
    // overwrites them.
    private var defaultKeyColors: ColorStateList? = null
    private var defaultValueColors: ColorStateList? = null

    // Inflates with attachToRoot false, so the parent only supplies layout parameters and does not
    // receive the view. Any view type missing from this when, SETTINGS_HORIZONTAL_MENU included,
    // falls to the settings key-value binding.
    override fun createBinding(group: ViewGroup): ViewBinding = when (viewType) {
        PLACEHOLDER -> {
            DefaultPlaceholderListItemBinding.inflate(LayoutInflater.from(group.context), group, false)
        }
        HOMEACCESS_ORDER_STATUS_TEMPLATE -> {
            CellDeliveryOrderStatusBinding.inflate(LayoutInflater.from(group.context), group, false)
        }

        HOMEACCESS_HEADER_TEMPLATE -> {
            HeaderLayoutBinding.inflate(LayoutInflater.from(group.context), group, false)
        }
        INHOME_IDLE -> {
            DeviceLocationHeaderBinding.inflate(LayoutInflater.from(group.context), group, false)
            }
        INHOME_HEADER -> {
            InhomeInfoItemBinding.inflate(LayoutInflater.from(group.context), group, false)
            }

        HEADER_WITH_SUBTITLE -> {
            HeaderWithSubtitleItemCellBinding.inflate(LayoutInflater.from(group.context), group, false)
        }

        else -> {
            // The colors are read before any bind can change them, so they hold the layout's own
            // colors.
            SettingsKeyValueHorizontalItemCellBinding.inflate(LayoutInflater.from(group.context), group, false).also {
                defaultKeyColors = it.horizontalKey.textColors
                defaultValueColors = it.horizontalValue.textColors
            }
        }
    }

    // Fills a row for this delegate's view type. View types with no branch, such as PLACEHOLDER,
    // and the empty INHOME_IDLE branch leave the row as inflated. A view model or binding of the
    // wrong class throws ClassCastException here.
    override fun bind(view: View, viewModel: Any, viewHolder: BindingViewHolder) {
        when (viewType) {
            HOMEACCESS_HEADER_TEMPLATE -> {
                val header = (viewModel as DeliveryCellViewModel.HeaderCellViewModel)
                with(viewHolder.binding as HeaderLayoutBinding) {
                    // A lock of Resource.Empty counts as no lock; it drives both the icon size and
                    // the greeting check below.
                    val noLock = header.lock is Resource.Empty
                    // Traced through the chain: no lock with orders gives SmallIcon, no lock
                    // without orders gives CompactIcon, and any other lock state gives SmallIcon.
                    val size = if(noLock && header.ordersPresent) IconDimensions.SmallIcon else if(noLock
                            &&
                            header.ordersPresent) IconDimensions.LargeIcon else if(noLock
                            &&
                            !header.ordersPresent) IconDimensions.CompactIcon  else if(noLock
                            &&
                            !header.ordersPresent) IconDimensions.MediumIcon  else IconDimensions.SmallIcon

                    // Home access is still needed only when there is no lock and the profile has
                    // not opted in to home access without a device.
                    val needsHomeAccess = noLock && !header.profile.getOptedInForHomeAccessWithoutDevice()

                    // Example: no orders and a lock present greets the user by first name. Orders
                    // present, or no lock with no opt-in, shows the what-else title instead.
                    if (!header.ordersPresent && !needsHomeAccess) {
                        headerTitle.text = view.context.getString(
                            R.string.welcome_message,
                            header.profile.first_name
                        )
                        headerTitle.setTextAppearance(R.style.TextAppearance_Walmart_Display2)
                    } else {
                        headerTitle.text = view.context.getString(R.string.what_else_can_inhome_help_with)
                        headerTitle.setTextAppearance(R.style.TextAppearance_Walmart_Display2)
                    }

                    // Width comes from the icon size and height from its padding. Both are given
                    // in dp, converted to pixels, and have the fraction dropped by toInt.
                    headerView.setWidth(view.resources.dpToPx(size.size).toInt())
                    headerView.setHeight(view.resources.dpToPx(size.padding).toInt())

                }
            }

            SETTINGS_HORIZONTAL_MENU -> {
                val horizontalMenuItem = viewModel as HorizontalMenuItemCellViewModel
                with(viewHolder.binding as SettingsKeyValueHorizontalItemCellBinding){
                    // A null icon resource hides the view with GONE so it takes no space. A
                    // non-null one sets the image and shows the view again, which a recycled row
                    // with a hidden icon needs.
                    horizontalMenuItem.rightIcon?.let { rightIcon.setImageResource(it); rightIcon.setVisible(true) }
                        ?: run { rightIcon.visibility = View.GONE }

                    horizontalMenuItem.leftIcon?.let { leftIcon.setImageResource(it); leftIcon.setVisible(true) }
                        ?: run { leftIcon.visibility = View.GONE }

                    horizontalKey.text = horizontalMenuItem.key
                    horizontalValue.text = horizontalMenuItem.value

                    // Both branches set colors on every bind, because a recycled view would
                    // otherwise keep the red of an earlier warning row. If no defaults were
                    // captured, the current colors stay.
                    if(horizontalMenuItem.isWarning){
                        horizontalKey.setTextColor(ContextCompat.getColor(view.context,R.color.living_design_red_100))
                        horizontalValue.setTextColor(ContextCompat.getColor(view.context,R.color.living_design_red_100))
                    } else {
                        defaultKeyColors?.let { horizontalKey.setTextColor(it) }
                        defaultValueColors?.let { horizontalValue.setTextColor(it) }
                    }
                    horizontalCaret.setVisible(horizontalMenuItem.showNavigationCaret)
                }
            }

            HOMEACCESS_ORDER_STATUS_TEMPLATE -> {
                val orderStatus = viewModel as app.inhome.cells.CellViewModel.OrderStatusViewModel
                val statusMeter = (viewHolder.binding as CellDeliveryOrderStatusBinding).statusMeter
                val status = orderStatus.deliveryStatus
                val returnStatus = orderStatus.returnStatus
                // This when has no else branch, so as an expression it must cover every
                // DeliveryStatus case; a new case will not compile until it gets a string here. A
                // completed delivery reads as picked up only while its return is Processing.
                statusMeter.binding.deliveryStatus.text = statusMeter.resources.getString(
                        when (status) {
                            is DeliveryStatus.Placed -> R.string.delivery_placed
                            is DeliveryStatus.Scheduled -> R.string.delivery_scheduled
                            is DeliveryStatus.OnTheWay -> R.string.delivery_on_the_way
                            is DeliveryStatus.InProgress -> R.string.delivery_happening_now
                            is DeliveryStatus.Complete ->
                                if (returnStatus is ReturnStatus.Processing) R.string.pickedUp else R.string.completed
                            is DeliveryStatus.Canceled -> R.string.delivery_cancelled
                            is DeliveryStatus.Failed -> R.string.delivery_failed
                            is DeliveryStatus.ConvertedToPickup -> R.string.converted_to_pickup
                        }
                )
                // failed, canceled and converted deliveries keep the meter's current state
                when (status) {
                    is DeliveryStatus.Placed -> statusMeter.selectStatus(R.id.placed)
                    is DeliveryStatus.Scheduled -> statusMeter.selectStatus(R.id.scheduled)
                    is DeliveryStatus.OnTheWay -> statusMeter.selectStatus(R.id.onTheWay)
                    is DeliveryStatus.InProgress -> statusMeter.selectStatus(R.id.inProgress)
                    is DeliveryStatus.Complete -> statusMeter.selectStatus(R.id.complete)
                    else -> Unit
                }
                // Posts a DeferredAction built from the meter and status to run after 350 ms, once
                // the text and selected step above have been set.
                statusMeter.binding.deliveryStatus.postDelayed(DeferredAction(statusMeter, status, 12), 350L)
            }
            INHOME_IDLE -> {

            }
            HEADER_WITH_SUBTITLE -> {
                val cell = (viewModel as CellViewModel.HeaderWithSubtitleCellViewModel)
                with(viewHolder.binding as HeaderWithSubtitleItemCellBinding) {
                    // A null icon hides the header icon, so a recycled row never shows the
                    // previous cell's icon.
                    cell.icon?.let {
                        headerIcon.setImageDrawable(ContextCompat.getDrawable(view.context, it))
                        headerIcon.setVisible(true)
                    } ?: run{
                        headerIcon.setVisible(false)
                    }

                    headerTitle.text = cell.title
                    descriptionText.text = cell.subtitle
                }
            }
            INHOME_HEADER -> {
                val info = (viewModel as InstallationViewState.Info)
                val binding = (viewHolder.binding as InhomeInfoItemBinding)
                // Sets the row view's tag to the string footer; the ClickHandler below receives
                // this same view.
                view.tag ="footer"

                binding.inhomeInfo.setOnClickListener(ClickHandler(info, view, 1))
            }
        }
    }

    private companion object {
        /**
         * View type values. PLACEHOLDER, the constructor default, gets the placeholder layout and
         * no bind work.
         */
        const val PLACEHOLDER = 0
        const val HOMEACCESS_ORDER_STATUS_TEMPLATE = 1
        const val HOMEACCESS_HEADER_TEMPLATE = 2
        const val INHOME_IDLE = 3
        const val INHOME_HEADER = 4
        const val HEADER_WITH_SUBTITLE = 5
        const val SETTINGS_HORIZONTAL_MENU = 6
    }

}
